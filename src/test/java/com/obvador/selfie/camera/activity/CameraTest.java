package com.obvador.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import com.obvador.selfie.camera.FilterFactory;
import com.obvador.selfie.camera.FilterType;
import com.obvador.selfie.camera.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/* The camera screen */
public class CameraTest extends HostTest {
	ActivityCamera camera;

	@Before
	public void openCamera() {
		camera = Robolectric.setupActivity(ActivityCamera.class);
	}

	/**
	 * Runs the main looper after the click so posted work finishes before the asserts.
	 */
	void click(int id) {
		camera.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * A capture waits on autofocus; this reports focus success by hand so the picture gets taken.
	 */
	void focused() {
		Camera device = camera.cameraController.camera;
		assertTrue(shadowOf(device).hasRequestedAutoFocus());
		shadowOf(device).invokeAutoFocusCallback(true, device);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Loose check for the red half, allowing for JPEG and scaling: red above 200, blue below 60.
	 */
	static boolean reddish(int pixel) {
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	@Test
	public void selfieOpensInTheEditorMirroredAndTurned() {
		click(R.id.btn_take_photo);
		focused();
		next(camera, ActivityGallery.class);
		Bitmap photo = SelfieApplication.photoBitmap;
		// Width and height swap: the front picture is turned a quarter, so PHOTO_WIDTH x
		// PHOTO_HEIGHT arrives PHOTO_HEIGHT wide.
		assertEquals(PHOTO_HEIGHT, photo.getWidth());
		assertEquals(PHOTO_WIDTH, photo.getHeight());
		// the red left half of the picture ends on top
		assertTrue(reddish(photo.getPixel(PHOTO_HEIGHT / 2, 2)));
		assertFalse(reddish(photo.getPixel(PHOTO_HEIGHT / 2, PHOTO_WIDTH - 3)));

		StandInCamera.pictureSizes = "320x240,640x480"; // none over 800 wide: the camera keeps its own
		// Even with only small picture sizes the capture must still reach the editor.
		click(R.id.btn_take_photo);
		focused();
		next(camera, ActivityGallery.class);
	}

	@Test
	public void continuousModeSavesEachPictureAndStaysOnTheCamera() throws Exception {
		// btn_gallary turns continuous mode on; the second press further down turns it off again.
		click(R.id.btn_gallary);
		click(R.id.btn_take_photo);
		focused();
		Thread.sleep(1100); // the file names tell seconds apart
		click(R.id.btn_take_photo);
		focused();
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				SelfieApplication.appTitle);
		File[] files = folder.listFiles();
		// Exactly two files, so each capture wrote its own.
		assertEquals(2, files.length);
		for (File file : files) {
			assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
			assertEquals(PHOTO_HEIGHT, BitmapFactory.decodeFile(file.getPath()).getWidth());
		}
		// Continuous mode opens no editor and leaves the preview running.
		assertNull(shadowOf(camera).getNextStartedActivity());
		assertTrue(shadowOf(camera.cameraController.camera).isPreviewing());

		click(R.id.btn_gallary);
		click(R.id.btn_take_photo);
		focused();
		assertNotNull(shadowOf(camera).getNextStartedActivity());
	}

	@Test
	public void timerCountsDownThenTakesThePicture() {
		click(R.id.btn_timer);
		assertEquals(View.VISIBLE, camera.timerMenuBar.getVisibility());
		camera.timerSeekBar.setProgress(2);
		assertEquals("2", camera.timerCounterText.getText().toString());
		// Progress 2 shows "2" and sets a 2 second delay.
		assertEquals(2, camera.getCaptureTimeDelay());

		click(R.id.btn_take_photo);
		assertEquals(View.VISIBLE, camera.fullscreenMaskView.getVisibility());
		assertEquals("5", camera.timerCounterText.getText().toString()); // (2 + 3) steps of 0.8 s
		// 1.6 s is two steps of 0.8 s: 5 -> 3, and nothing is taken yet.
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
		assertEquals("3", camera.timerCounterText.getText().toString());
		assertNull(shadowOf(camera).getNextStartedActivity());
		// 2.4 s more is three steps, 4 s in all (5 x 0.8), after which the capture starts.
		ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
		focused();
		assertEquals(View.GONE, camera.fullscreenMaskView.getVisibility());
		next(camera, ActivityGallery.class);
	}

	@Test
	public void flashCyclesAutoOffOnOnTheBackCameraOnly() {
		// On the front camera a click only sets flashAutoMode; after switching to the back camera
		// clicks cycle off, on, auto, off with matching icons.
		click(R.id.btn_flashlight);
		assertTrue(camera.flashAutoMode);

		click(R.id.btn_swicth_camera);
		String[] modes = { "off", "on", "auto", "off" };
		int[] icons = { R.drawable.flashoff, R.drawable.flashon, R.drawable.flashauto, R.drawable.flashoff };
		for (int i = 0; i < modes.length; i++) {
			click(R.id.btn_flashlight);
			assertEquals(modes[i], camera.cameraController.camera.getParameters().getFlashMode());
			ImageButton button = (ImageButton) camera.findViewById(R.id.btn_flashlight);
			assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void switchSwapsFrontAndBackCameras() {
		// Here camera 0 faces front and 1 back; each switch releases the old camera and previews
		// on the new one.
		Camera front = camera.cameraController.camera;
		click(R.id.btn_swicth_camera);
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, camera.cameraFacing);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(front).isReleased());
		assertTrue(shadowOf(camera.cameraController.camera).isPreviewing());
		click(R.id.btn_swicth_camera);
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, camera.cameraFacing);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void switchIsHiddenWithOnlyOneCamera() {
		// With only one front camera registered, the switch button is hidden.
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		ActivityCamera single = Robolectric.setupActivity(ActivityCamera.class);
		assertEquals(View.GONE, single.findViewById(R.id.btn_swicth_camera).getVisibility());
	}

	@Test
	public void eachFilterButtonSetsItsFilter() {
		// img_19 and img_28 are not listed; buttons and types pair by index, so both arrays must
		// stay in step.
		int[] buttons = { R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7,
				R.id.img_8, R.id.img_9, R.id.img_10, R.id.img_11, R.id.img_12, R.id.img_13, R.id.img_14, R.id.img_15,
				R.id.img_16, R.id.img_17, R.id.img_18, R.id.img_20, R.id.img_21, R.id.img_22, R.id.img_23,
				R.id.img_24, R.id.img_25, R.id.img_26, R.id.img_27, R.id.img_29, R.id.img_30, R.id.img_31,
				R.id.img_32, R.id.img_33, R.id.img_34 };
		FilterType[] types = { FilterType.TONE_CURVE, FilterType.I_AMARO, FilterType.I_BRANNAN,
				FilterType.I_EARLYBIRD, FilterType.I_HEFE, FilterType.I_HUDSON, FilterType.I_INKWELL,
				FilterType.I_LOMO, FilterType.I_LORDKELVIN, FilterType.I_NASHVILLE, FilterType.I_RISE,
				FilterType.I_SIERRA, FilterType.I_SUTRO, FilterType.I_TOASTER, FilterType.I_VALENCIA,
				FilterType.I_WALDEN, FilterType.I_XPROII, FilterType.CONTRAST, FilterType.SEPIA,
				FilterType.VIGNETTE, FilterType.I_1977, FilterType.LOOKUP_AMATORKA,
				FilterType.SOBEL_EDGE_DETECTION, FilterType.SHARPEN, FilterType.GRAYSCALE, FilterType.FILTER_GROUP,
				FilterType.POSTERIZE, FilterType.INVERT, FilterType.HUE, FilterType.MONOCHROME, FilterType.EMBOSS,
				FilterType.HIGHLIGHT_SHADOW };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			GPUImageFilter shown = ReflectionHelpers.getField(camera.gpuImage, "filter");
			// Classes are compared because each createFilter call builds a new object.
			assertEquals(types[i].name(), FilterFactory.createFilter(camera, types[i]).getClass(), shown.getClass());
		}
	}

	@Test
	public void permissionDialogLaterLeavesNowAsksAgainAndGrantingBringsTheCameraUp() {
		// With the permission denied no controller is made and CAMERA is requested.
		shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
		ActivityCamera asking = Robolectric.setupActivity(ActivityCamera.class);
		assertNull(asking.cameraController);
		assertEquals(Manifest.permission.CAMERA, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);

		answer(asking); // an interrupted request has no results
		Dialog dialog = ShadowDialog.getLatestDialog();
		Object firstRequest = shadowOf(asking).getLastRequestedPermission();
		// "now" closes the dialog and asks again, so the last request is a new object.
		dialog.findViewById(R.id.now).performClick();
		assertFalse(dialog.isShowing());
		assertNotSame(firstRequest, shadowOf(asking).getLastRequestedPermission());

		// A second denial brings the dialog back; "later" finishes the activity.
		answer(asking, PackageManager.PERMISSION_DENIED);
		ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
		assertTrue(asking.isFinishing());

		// Set up while still denied, so it asks; granting before the answer lets the result bring
		// the camera up.
		ActivityController<ActivityCamera> granting = Robolectric.buildActivity(ActivityCamera.class).setup();
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		answer(granting.get(), PackageManager.PERMISSION_GRANTED);
		ShadowLooper.idleMainLooper();
		ActivityCamera working = granting.get();
		assertNotNull(working.cameraController);
		assertTrue(shadowOf(working.cameraController.camera).isPreviewing());
	}

	/* The system's answer to the camera permission request */
	static void answer(ActivityCamera activity, int... results) {
		Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
				results.length == 0 ? new String[0] : new String[] { Manifest.permission.CAMERA }).putExtra(
				PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
				ClassParameter.from(int.class, 1), ClassParameter.from(Intent.class, data));
		ShadowLooper.idleMainLooper();
	}
}
