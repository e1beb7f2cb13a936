package com.obvador.selfie.camera.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/* The host's device stand-ins: a GLES 2 device, a front (0) and a back (1) camera, flash, storage */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { HostTest.StandInCamera.class, HostTest.StandInGpu.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostTest {
	// The picture the camera takes is 40x30, so columns 0 to 19 are red and 20 to 39 are blue.
	static final int PHOTO_WIDTH = 40, PHOTO_HEIGHT = 30;

	/* The camera: offers its picture sizes and takes a real 40x30 JPEG, red left, blue right */
	@Implements(Camera.class)
	public static class StandInCamera extends ShadowCamera {
		/**
		 * This is static, so every test sees the value last set; setUpHost sets it again before
		 * each test.
		 */
		static String pictureSizes;
		@RealObject
		Camera camera;

		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters parameters = super.getParameters();
			// Camera.Parameters lists the supported picture sizes under this key as "WxH,WxH", and
			// getSupportedPictureSizes parses them from it.
			parameters.set("picture-size-values", pictureSizes);
			return parameters;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// Only the jpeg callback is ever called, so it must not be null; the shutter and raw
			// callbacks are ignored.
			Bitmap photo = Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888);
			for (int x = 0; x < PHOTO_WIDTH; x++) {
				for (int y = 0; y < PHOTO_HEIGHT; y++) {
					photo.setPixel(x, y, x < PHOTO_WIDTH / 2 ? Color.RED : Color.BLUE);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Quality 100 keeps the red and blue close to pure, but JPEG can still shift pixels,
			// so exact colours are not guaranteed.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}

	/* The GPU: filtering gives back an inverted copy, and remembers the filter it ran */
	@Implements(GPUImage.class)
	public static class StandInGpu {
		static GPUImageFilter lastFilter;
		@RealObject
		GPUImage gpuImage;

		@Implementation
		protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
			// This reads GPUImage's private field named filter by reflection, so it depends on
			// that name.
			lastFilter = ReflectionHelpers.getField(gpuImage, "filter");
			Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			for (int x = 0; x < out.getWidth(); x++) {
				for (int y = 0; y < out.getHeight(); y++) {
					// The XOR flips the RGB bits and keeps alpha; for example, red 0xFFFF0000
					// becomes cyan 0xFF00FFFF.
					out.setPixel(x, y, out.getPixel(x, y) ^ 0x00FFFFFF);
				}
			}
			return out;
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void setUpHost() {
		ConfigurationInfo gles2 = new ConfigurationInfo();
		// The major GLES version is in the high 16 bits, so 0x20000 means 2.0.
		gles2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		// Camera id 0 is the front camera and id 1 is the back camera.
		ShadowCamera.addCameraInfo(0, front);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(1, back);
		StandInCamera.pictureSizes = "640x480,1280x960";
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a new process: the app's statics as they start
		SelfieApplication.isModeOpen = SelfieApplication.isStickerCategoryOpen = SelfieApplication.isOrientationPending = false;
		SelfieApplication.defaultName = "My Name";
		// The sticker list is static, so stickers left by an earlier test would be counted in the
		// size checks.
		com.d.a.a.g.a.clear();
	}

	/* A 60x40 photo, green left, blue right, with a red top left corner */
	static Bitmap photo() {
		Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 40; y++) {
				photo.setPixel(x, y, x < 10 && y < 10 ? Color.RED : x < 30 ? Color.GREEN : Color.BLUE);
			}
		}
		return photo;
	}

	/* The editor, opened with the photo as the camera opens it */
	static ActivityGallery editor() {
		SelfieApplication.photoBitmap = photo();
		ActivityGallery editor = Robolectric.setupActivity(ActivityGallery.class);
		// Runs the work that setup posted to the main looper before any test reads the views.
		ShadowLooper.idleMainLooper();
		return editor;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/* Starts the activity that the one given asked for, as the system would */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// activity; a null intent or another class fails.
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}
}
