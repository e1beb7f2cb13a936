/*
 * Shares the current photo through the system chooser: it refreshes SelfieApplication.photoBitmap,
 * saves it to get a Uri, and sends it as an image/jpeg stream.
 */
package com.obvador.selfie.camera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class ShareImageClickListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareImageClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The rotated case captures the on-screen view and trims its transparent borders;
            // otherwise the saved file is decoded.
            if (this.activity.rotated) {
                SelfieApplication.photoBitmap = ActivityGallery.trimColorBorders(ActivityGallery.captureView(this.activity.shareImageView), Color.TRANSPARENT);
            } else {
                SelfieApplication.photoBitmap = BitmapFactory.decodeFile(this.activity.imageFile.getAbsolutePath());
            }
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("image/jpeg");
            sendIntent.putExtra("android.intent.extra.STREAM", this.activity.saveBitmapToUri(this.activity.getApplicationContext(), SelfieApplication.photoBitmap));
            // Any failure before this point or in starting the chooser shows a toast instead.
            this.activity.startActivity(Intent.createChooser(sendIntent, "Share image using"));
        } catch (Exception e) {
            Toast.makeText(this.activity, "Could not share the photo", Toast.LENGTH_SHORT).show();
        }
    }
}
