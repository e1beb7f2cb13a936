/*
 * Steps the shared photo to the previous of four rotation states and redraws it. Each tap rotates
 * the original SelfieApplication.photoBitmap, not the last rotated copy, so each angle is
 * absolute; the result goes to orientedBitmap. Only a successful rotation advances the ad cycle.
 */
package com.obvador.selfie.camera.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

class RotateImageClickListener implements View.OnClickListener {
    final Activity_Share activity;

    RotateImageClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.previousRotation();
            // Index 0 maps to a full turn, so the image looks unrotated and rotated is false; an
            // index outside 0 to 3 keeps the previous angle.
            if (this.activity.rotationIndex == 0) {
                this.activity.rotated = false;
                this.activity.rotationAngle = -360.0f;
            } else if (this.activity.rotationIndex == 1) {
                this.activity.rotated = true;
                this.activity.rotationAngle = -270.0f;
            } else if (this.activity.rotationIndex == 2) {
                this.activity.rotated = true;
                this.activity.rotationAngle = -180.0f;
            } else if (this.activity.rotationIndex == 3) {
                this.activity.rotated = true;
                this.activity.rotationAngle = -90.0f;
            }
            // mirror, rotate, mirror back: rotates the image the other way round
            Matrix matrix = new Matrix();
            // With the mirror on both sides the net turn is the negated angle: index 1 sets -270
            // and the image turns by +270 degrees.
            matrix.setScale(-1.0f, 1.0f);
            matrix.postRotate(this.activity.rotationAngle);
            matrix.postScale(-1.0f, 1.0f);
            SelfieApplication.isOrientationPending = true;
            SelfieApplication.orientedBitmap = SelfieApplication.photoBitmap;
            SelfieApplication.orientedBitmap = Bitmap.createBitmap(SelfieApplication.orientedBitmap, 0, 0, SelfieApplication.orientedBitmap.getWidth(), SelfieApplication.orientedBitmap.getHeight(), matrix, true);
            this.activity.shareImageView.setImageBitmap(SelfieApplication.orientedBitmap);
        } catch (Exception e) {
            Toast.makeText(this.activity, "Could not rotate the photo", Toast.LENGTH_SHORT).show();
            // Returning here skips the ad step after a failed rotation.
            return;
        }
        this.activity.advanceAdCycle();
        if (this.activity.showAd) {
            this.activity.showInterstitialAd();
        }
    }
}
