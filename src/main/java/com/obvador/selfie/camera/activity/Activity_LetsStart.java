package com.obvador.selfie.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.selfie.camera.R;

/**
 * Entry screen: its one button opens the camera, and shows an interstitial on top only if one has
 * finished loading by then.
 */
public class Activity_LetsStart extends Activity implements View.OnClickListener {

	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lets_start);
		findViewById(R.id.btn_lets_start).setOnClickListener(this);

		// Loading starts at creation so an ad has time to be ready before the button is pressed.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new LetsStartAdListener(this));
		loadInterstitialAd();
	}

	/**
	 * Requests only when nothing is loaded, so a ready ad is not replaced.
	 */
	final void loadInterstitialAd() {
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, ActivityCamera.class));
		overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
		// The click never waits for an ad; with none loaded it just opens the camera.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish here; it asks first in a full-screen dialog whose yes and no
		// buttons get the listeners below.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permition_delete_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches outside are ignored, so the answer comes from the buttons.
		dialog.setCanceledOnTouchOutside(false);
		((TextView) dialog.findViewById(R.id.txt_msg)).setText("Are you sure want to exit?");
		((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new LetsStartDismissAndFinishListener(this, dialog));
		((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new LetsStartDismissListener(this, dialog));
		dialog.show();
	}
}
