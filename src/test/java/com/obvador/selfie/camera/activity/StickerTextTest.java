package com.obvador.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.d.a.a.g;
import com.obvador.selfie.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/* Stickers and text in the editor */
public class StickerTextTest extends HostTest {
	ActivityGallery editor;

	@Before
	public void openEditor() {
		editor = editor();
	}

	static int colorOf(int drawableId) {
		// The top left pixel is used as the colour that identifies a drawable.
		return BitmapFactory.decodeResource(app().getResources(), drawableId).getPixel(0, 0);
	}

	static int lastStickerColor() {
		// The last sticker added; this throws if the list is empty.
		return g.a.get(g.a.size() - 1).drawable.getBitmap().getPixel(0, 0);
	}

	@Test
	public void eachCategoryListsItsStickersAndATapAddsThatSticker() {
		int[] categories = { R.id.img_Animal, R.id.img_Birthday, R.id.img_Business, R.id.img_Christmas,
				R.id.img_Easter, R.id.img_Emoticons, R.id.img_Fatherday, R.id.img_Friendship, R.id.img_Fruits,
				R.id.img_Letter, R.id.img_Love, R.id.img_Motherday, R.id.img_Music, R.id.img_Nature, R.id.img_Object,
				R.id.img_Pins, R.id.img_Ribbons, R.id.img_Sport, R.id.img_Summer, R.id.img_Sun, R.id.img_Trasport,
				R.id.img_Water, R.id.img_Wedding, R.id.img_Winter };
		// The rows are in the same order as categories, so index c pairs a button with its ids.
		int[][] ids = { SelfieApplication.animalStickerIds, SelfieApplication.birthdayStickerIds,
				SelfieApplication.businessStickerIds, SelfieApplication.christmasStickerIds,
				SelfieApplication.easterStickerIds, SelfieApplication.emoticonStickerIds,
				SelfieApplication.fatherDayStickerIds, SelfieApplication.friendshipStickerIds,
				SelfieApplication.fruitStickerIds, SelfieApplication.letterStickerIds, SelfieApplication.loveStickerIds,
				SelfieApplication.motherDayStickerIds, SelfieApplication.musicStickerIds,
				SelfieApplication.natureStickerIds, SelfieApplication.objectStickerIds, SelfieApplication.pinStickerIds,
				SelfieApplication.ribbonStickerIds, SelfieApplication.sportStickerIds,
				SelfieApplication.summerStickerIds, SelfieApplication.sunStickerIds,
				SelfieApplication.transportStickerIds, SelfieApplication.waterStickerIds,
				SelfieApplication.weddingStickerIds, SelfieApplication.winterStickerIds };
		click(editor, R.id.img_stickers);
		LinearLayout thumbs = (LinearLayout) editor.findViewById(R.id.lin_Stickers_Include);
		for (int c = 0; c < categories.length; c++) {
			click(editor, categories[c]);
			assertEquals(View.VISIBLE, editor.findViewById(R.id.HC_Sticker_Include).getVisibility());
			assertEquals(ids[c].length, thumbs.getChildCount());
			// Child 1 requires every category to hold at least two stickers.
			ImageView second = (ImageView) thumbs.getChildAt(1).findViewById(R.id.img_grid_item);
			assertEquals(ids[c][1], shadowOf(second.getDrawable()).getCreatedFromResId());
			second.performClick();
			// Stickers pile up across categories, one per category, so c + 1 are shown.
			assertEquals(c + 1, g.a.size());
			assertEquals("category " + c, colorOf(ids[c][1]), lastStickerColor());
			editor.onBackPressed(); // back to the categories
			assertEquals(View.VISIBLE, editor.findViewById(R.id.HC_Sticker_Main).getVisibility());
		}
	}

	void tap(View view, long at) {
		// Down and up at the same point, 50 ms apart, make a tap with no move.
		view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 30, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 30, 20, 0));
	}

	@Test
	public void doubleTapAsksToDeleteAStickerAndApplyBakesTheRest() {
		View stickers = editor.stickerView;
		long now = SystemClock.uptimeMillis();
		Dialog before = ShadowDialog.getLatestDialog();
		tap(stickers, now);
		// The second tap, 100 ms after the first, makes a double tap.
		tap(stickers, now + 100);
		assertSame(before, ShadowDialog.getLatestDialog()); // nothing to delete, nothing asked

		click(editor, R.id.img_stickers);
		click(editor, R.id.img_Animal);
		LinearLayout thumbs = (LinearLayout) editor.findViewById(R.id.lin_Stickers_Include);
		thumbs.getChildAt(0).findViewById(R.id.img_grid_item).performClick();
		thumbs.getChildAt(1).findViewById(R.id.img_grid_item).performClick();
		ShadowLooper.idleMainLooper();
		// Each pair starts long after the last one, so it cannot join the earlier taps.
		tap(stickers, now + 1000);
		tap(stickers, now + 1100);
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_no).performClick();
		// No must keep both stickers.
		assertEquals(2, g.a.size());
		tap(stickers, now + 2000);
		tap(stickers, now + 2100);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		// Yes deletes the sticker that was current.
		assertEquals(1, g.a.size());

		click(editor, R.id.btn_done_apply);
		// Point (30, 20) is the middle of the photo, where the sticker that is left covers it;
		// (50, 30) is expected to lie outside that sticker and stay blue.
		assertEquals(colorOf(SelfieApplication.animalStickerIds[0]), SelfieApplication.photoBitmap.getPixel(30, 20));
		assertEquals(Color.BLUE, SelfieApplication.photoBitmap.getPixel(50, 30));
		// Applying bakes the stickers into the photo and empties the list.
		assertTrue(g.a.isEmpty());
	}

	@Test
	public void textDialogStylesTheTextAndSaveAddsItAsASticker() {
		click(editor, R.id.img_text);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.img_edt_enter_text);
		TextView text = (TextView) dialog.findViewById(R.id.txt_main_text_effects);
		ListView fonts = (ListView) dialog.findViewById(R.id.img_lv_font_style);
		GridView shaders = (GridView) dialog.findViewById(R.id.gv_shaderss);
		GridView colors = (GridView) dialog.findViewById(R.id.gv_color_effects);
		View shaderPanel = dialog.findViewById(R.id.lin_shader);

		edit.setText("Hello");
		assertEquals("Hello", text.getText().toString());
		// Short text is 50 in size; text over 20 characters, like this 31-character one, drops to
		// 30.
		assertEquals(50f, text.getTextSize(), 0.1f);
		edit.setText("A text longer than twenty signs");
		assertEquals(30f, text.getTextSize(), 0.1f);

		dialog.findViewById(R.id.btn_shader_style).performClick();
		assertEquals(View.VISIBLE, shaderPanel.getVisibility());
		assertEquals(View.GONE, fonts.getVisibility());
		assertEquals(View.GONE, colors.getVisibility());
		dialog.findViewById(R.id.btn_color_style).performClick();
		assertEquals(View.VISIBLE, colors.getVisibility());
		assertEquals(View.GONE, shaderPanel.getVisibility());
		dialog.findViewById(R.id.btn_font_style).performClick();
		assertEquals(View.VISIBLE, fonts.getVisibility());
		assertEquals(View.GONE, colors.getVisibility());

		Typeface before = text.getTypeface();
		// Font 3 must differ from the starting typeface, or this check would pass by no change.
		fonts.performItemClick(null, 3, 3);
		assertNotEquals(before, text.getTypeface());

		colors.performItemClick(null, 2, 2);
		assertEquals(SelfieApplication.colorPalette[2], text.getCurrentTextColor());
		colors.performItemClick(null, 8, 8); // the free colour picker
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The test expects the picker's OK to give green.
		assertEquals(Color.GREEN, text.getCurrentTextColor());

		int[] categories = { R.id.btn_candy_style, R.id.btn_blur_style, R.id.btn_texture_style };
		int[][] ids = { SelfieApplication.candyEffectIds, SelfieApplication.blurEffectIds,
				SelfieApplication.textureEffectIds };
		for (int c = 0; c < categories.length; c++) {
			// The shader is cleared first, so each category has to set its own.
			text.getPaint().setShader(null);
			dialog.findViewById(categories[c]).performClick();
			assertEquals(ids[c].length, shaders.getAdapter().getCount());
			shaders.performItemClick(null, 1, 1);
			assertTrue(text.getPaint().getShader() instanceof BitmapShader);
			// previewBitmap holds the chosen texture, whose first pixel matches that of its
			// drawable.
			assertEquals(colorOf(ids[c][1]), editor.previewBitmap.getPixel(0, 0));
		}

		dialog.findViewById(R.id.img_change_colorbg).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The test expects the background picker's OK to give yellow.
		assertEquals(Color.YELLOW, ((ColorDrawable) dialog.findViewById(R.id.rel_mainview).getBackground()).getColor());

		ShadowLooper.idleMainLooper();
		dialog.findViewById(R.id.img_Save_text).performClick();
		assertFalse(dialog.isShowing());
		// Saving turns the styled text into a single sticker.
		assertEquals(1, g.a.size());
		assertNotNull(g.a.get(0).drawable.getBitmap());

		click(editor, R.id.img_text); // the text dialog clears the stickers it opens on
		Dialog empty = ShadowDialog.getLatestDialog();
		empty.findViewById(R.id.txt_clear).performClick();
		assertEquals("", ((TextView) empty.findViewById(R.id.txt_main_text_effects)).getText().toString());
		ShadowLooper.idleMainLooper();
		// Saving empty text adds no sticker.
		empty.findViewById(R.id.img_Save_text).performClick();
		assertTrue(g.a.isEmpty());
	}
}
