package com.obvador.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvador.selfie.camera.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/* The README's start: the launcher from the manifest, on to the camera; back asks before leaving */
public class StartTest extends HostTest {

	@Test
	public void startsOnTheLaunchScreenAndGoesOnToTheCamera() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// This takes the first launcher activity the manifest declares; if there is none, get(0)
		// throws.
		ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity start = Robolectric.buildActivity(type, main).setup().get();
		// The printed view tree is only for reading the log; nothing asserts on it.
		System.out.println("Start screen " + type.getSimpleName() + ": " + shown(start.getWindow().getDecorView()));

		start.findViewById(R.id.btn_lets_start).performClick();
		ActivityCamera camera = next(start, ActivityCamera.class);
		System.out.println("Camera screen: " + shown(camera.getWindow().getDecorView()));
		assertTrue(shadowOf(camera.cameraController.camera).isPreviewing());

		// Back is pressed on the start screen, not on the camera, so the exit dialog belongs to
		// the start screen.
		start.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		System.out.println("Back on the start screen: " + shown(exit.getWindow().getDecorView()));
		exit.findViewById(R.id.btn_no).performClick();
		assertFalse(exit.isShowing());
		assertFalse(start.isFinishing());

		start.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(start.isFinishing());
	}

	/* The texts and ids of the views shown */
	static String shown(View view) {
		// INVISIBLE and GONE views give an empty string, together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		// Text takes the place of the id; an id is printed only for a view that has no text and is
		// not a group, and NO_ID (-1) is skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append('[').append(((TextView) view).getText()).append("] ");
		} else if (!(view instanceof ViewGroup) && view.getId() > 0) {
			out.append('<').append(view.getResources().getResourceEntryName(view.getId())).append("> ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
