package com.obvador.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvador.selfie.camera.FilterFactory;
import com.obvador.selfie.camera.FilterType;
import com.obvador.selfie.camera.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/* The editor */
public class EditorTest extends HostTest {
	ActivityGallery editor;
	ImageView photoView;

	@Before
	public void openEditor() {
		editor = editor();
		photoView = (ImageView) editor.findViewById(R.id.img_photo_editing);
	}

	void click(int id) {
		click(editor, id);
	}

	String title() {
		return ((TextView) editor.findViewById(R.id.btn_title)).getText().toString();
	}

	int shown(int id) {
		return editor.findViewById(id).getVisibility();
	}

	@Test
	public void effectButtonShowsItsFilterResult() {
		click(R.id.img_effects);
		assertEquals(View.VISIBLE, shown(R.id.HC_EFFECTS));
		assertEquals(SelfieApplication.effectsLabel, title());
		click(R.id.img_2);
		// Classes are compared because each createFilter call builds a new object.
		assertEquals(FilterFactory.createFilter(editor, FilterType.I_AMARO).getClass(), StandInGpu.lastFilter.getClass());
		assertEquals(Color.MAGENTA, shown(photoView).getPixel(5, 30)); // the stand-in GPU inverts green
		click(R.id.img_22);
		assertEquals(FilterFactory.createFilter(editor, FilterType.I_1977).getClass(), StandInGpu.lastFilter.getClass());
	}

	@Test
	public void adjustmentsPreviewSaturationAndRandomTint() {
		click(R.id.img_Adjustment);
		assertEquals(View.VISIBLE, shown(R.id.LIN_Adjuster));
		SeekBar light = (SeekBar) editor.findViewById(R.id.seek_light);
		// In this mode the light slider runs 0..512; 0 gives an even grey that is not black.
		assertEquals(512, light.getMax());
		light.setProgress(0);
		shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
		ImageView preview = (ImageView) editor.findViewById(R.id.img_Adjustments);
		int grey = shown(preview).getPixel(5, 30);
		assertEquals(Color.red(grey), Color.green(grey));
		assertEquals(Color.green(grey), Color.blue(grey));
		assertTrue(Color.green(grey) > 0);

		click(R.id.img_Random);
		// Random switches the range to 0..225 and previews a PorterDuff tint.
		assertEquals(225, light.getMax());
		shadowOf(light).getOnSeekBarChangeListener().onStopTrackingTouch(light);
		assertTrue(preview.getColorFilter() instanceof PorterDuffColorFilter);
	}

	@Test
	public void rotateAndFlipTurnThePhoto() {
		click(R.id.img_orientation);
		assertEquals(View.VISIBLE, shown(R.id.LIN_Orientation));
		click(R.id.img_rotate_right);
		Bitmap turned = shown(photoView);
		// The 60x40 photo turned a quarter becomes 40x60.
		assertEquals(40, turned.getWidth());
		assertEquals(60, turned.getHeight());
		assertEquals(Color.RED, turned.getPixel(35, 5)); // a quarter turn clockwise: the red corner at the top right
		click(R.id.img_flip_vertical);
		// A vertical flip moves the red corner from the top right to the bottom right.
		assertEquals(Color.RED, shown(photoView).getPixel(35, 55));
		// Turns add up: right then two lefts is a net quarter turn anticlockwise, and the earlier
		// flip is not kept.
		click(R.id.img_rotate_left);
		click(R.id.img_rotate_left);
		Bitmap left = shown(photoView);
		assertEquals(60, left.getHeight());
		assertEquals(Color.RED, left.getPixel(5, 55)); // a quarter turn anticlockwise, from the photo
		click(R.id.img_flip_horizontal);
		// A horizontal flip then moves red from bottom left to bottom right.
		assertEquals(Color.RED, shown(photoView).getPixel(35, 55));
	}

	@Test
	public void frameLiesOverThePhoto() {
		click(R.id.img_frame);
		LinearLayout thumbs = (LinearLayout) editor.findViewById(R.id.lin_frames);
		// One thumbnail per tinyFrameIds entry.
		assertEquals(SelfieApplication.tinyFrameIds.length, thumbs.getChildCount());
		thumbs.getChildAt(0).findViewById(R.id.img_grid_item).performClick();
		ShadowLooper.idleMainLooper();
		ImageView frame = (ImageView) editor.findViewById(R.id.img_setframe);
		assertEquals(View.VISIBLE, frame.getVisibility());
		// The frame is stretched to the photo's 60 px width.
		assertEquals(60, shown(frame).getWidth());

		// Apply merges the frame into photoBitmap: its red edge at (1, 39), the photo's green in
		// the middle.
		click(R.id.btn_done_apply);
		assertEquals(Color.RED, SelfieApplication.photoBitmap.getPixel(1, 39));
		assertEquals(Color.GREEN, SelfieApplication.photoBitmap.getPixel(20, 20));
	}

	@Test
	public void eachCropRatioGivesThatRatio() {
		int[] buttons = { R.id.btn_original, R.id.btn_custom, R.id.btn1_1, R.id.btn3_4, R.id.btn4_3, R.id.btn9_16,
				R.id.btn16_9, R.id.btn_7_5 };
		// Original and custom keep 60x40 = 1.5. Each crop fits inside 60x40, so one side stays
		// full: 1:1 gives 40x40, 16:9 gives 60x34.
		float[] ratios = { 1.5f, 1.5f, 1f, 0.75f, 4 / 3f, 9 / 16f, 16 / 9f, 1.4f };
		for (int i = 0; i < buttons.length; i++) {
			// Reset each round because apply replaces photoBitmap.
			SelfieApplication.photoBitmap = photo();
			click(R.id.img_crop);
			assertEquals(SelfieApplication.cropLabel, title());
			click(buttons[i]);
			click(R.id.btn_done_apply);
			Bitmap cropped = SelfieApplication.photoBitmap;
			assertEquals("ratio " + i, ratios[i], (float) cropped.getWidth() / cropped.getHeight(), 0.05f);
			assertTrue(cropped.getWidth() == 60 || cropped.getHeight() == 40);
			assertEquals(View.VISIBLE, shown(R.id.HC_Main));
		}
	}

	@Test
	public void applyBakesTheModeAndBackLeavesItOrAsksBeforeLeaving() {
		click(R.id.img_effects);
		click(R.id.img_2);
		// Apply bakes the effect into photoBitmap at full width and returns to the main bar and
		// title.
		click(R.id.btn_done_apply);
		assertEquals(Color.MAGENTA, SelfieApplication.photoBitmap.getPixel(5, 30));
		assertEquals(60, SelfieApplication.photoBitmap.getWidth());
		assertEquals(SelfieApplication.appTitle, title());
		assertEquals(View.VISIBLE, shown(R.id.HC_Main));
		assertEquals(View.GONE, shown(R.id.HC_EFFECTS));

		click(R.id.img_orientation);
		// Inside a mode, back only closes that mode; on the main bar it asks first, no keeps the
		// editor and yes finishes it.
		editor.onBackPressed();
		assertEquals(View.VISIBLE, shown(R.id.HC_Main));
		assertEquals(View.GONE, shown(R.id.LIN_Orientation));
		assertEquals(SelfieApplication.appTitle, title());

		editor.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.btn_no).performClick();
		assertFalse(ask.isShowing());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void doneSavesThePhotoAndOpensTheShareScreen() {
		// Done on the main bar saves under Pictures/appTitle as a digits-only .jpg at full width,
		// opens the share screen and finishes the editor.
		click(R.id.btn_done_apply);
		ShadowLooper.idleMainLooper();
		File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				SelfieApplication.appTitle), SelfieApplication.imagePath);
		assertTrue(SelfieApplication.imagePath.matches("\\d+\\.jpg"));
		Bitmap read = BitmapFactory.decodeFile(saved.getPath());
		assertNotNull(read);
		assertEquals(60, read.getWidth());
		next(editor, Activity_Share.class);
		assertTrue(editor.isFinishing());
	}
}
