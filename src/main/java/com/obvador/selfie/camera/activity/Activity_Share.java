package com.obvador.selfie.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obvador.selfie.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the saved photo and wires the close, delete, rotate, share and back buttons.
 */
public class Activity_Share extends Activity {

	ImageView shareImageView;
	File imageFile;
	boolean visible = true, rotated = false, showAd = false;
	int rotationIndex = 0;
	float rotationAngle = 0;
	private int adCycle = 0;
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The path is rebuilt from SelfieApplication statics, so imagePath must be set before this
		// screen starts; an undecodable file gives a null bitmap and an empty view.
		imageFile = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				SelfieApplication.appTitle), SelfieApplication.imagePath);
		shareImageView = (ImageView) findViewById(R.id.img_share);
		shareImageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));

		findViewById(R.id.btn_share_close).setOnClickListener(new CloseShareClickListener(this));
		findViewById(R.id.btn_share_delete).setOnClickListener(new DeleteImageClickListener(this));
		findViewById(R.id.btn_share_rotate).setOnClickListener(new RotateImageClickListener(this));
		findViewById(R.id.btn_share).setOnClickListener(new ShareImageClickListener(this));
		findViewById(R.id.btn_share_back).setOnClickListener(new ShareBackToGalleryListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new ShareAdListener(this));
		loadInterstitialAd();
	}

	/**
	 * Steps rotationIndex down through 3, 2, 1, 0 and wraps 0 back to 3, e.g. 0 -> 3 -> 2.
	 */
	final void previousRotation() {
		rotationIndex--;
		if (rotationIndex == -1) {
			rotationIndex = 3;
		}
	}

	// every fourth step, starting with the first, shows an ad
	final void advanceAdCycle() {
		adCycle++;
		// adCycle 1, 5 and 9 give true; 2, 3 and 4 give false.
		showAd = adCycle % 4 == 1;
	}

	final void loadInterstitialAd() {
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * When no ad is ready this press shows nothing and only starts a load, so a later press may
	 * show it.
	 */
	final void showInterstitialAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	// writes the bitmap where the share target can read it
	Uri saveBitmapToUri(Context context, Bitmap bitmap) throws IOException {
		// One fixed name in the external cache dir, so each share overwrites the previous file.
		File file = new File(context.getExternalCacheDir(), "share_image.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 90 of 100; the stream is closed even if compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(file);
	}
}
