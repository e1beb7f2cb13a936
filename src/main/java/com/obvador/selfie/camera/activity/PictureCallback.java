package com.obvador.selfie.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import com.obvador.selfie.camera.R;

/**
 * Handles a taken picture: in continuous mode it is saved and shooting goes on, otherwise it opens
 * in the editor.
 */
class PictureCallback implements Camera.PictureCallback {
    final ActivityCamera activity;

    PictureCallback(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (activity.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Only front-camera pictures are flipped and rotated, matching the mirrored preview.
            picture = activity.flipAndRotate(picture);
        }
        if (activity.continuousSelfieMode) {
            // save it and go on taking pictures
            try {
                File file = ActivityCamera.createOutputFile(1);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // Scanning makes the new file show up in the gallery.
                MediaScannerConnection.scanFile(activity, new String[] { file.toString() }, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Could not save the picture", Toast.LENGTH_SHORT).show();
            }
            // Preview stops after a picture is taken, so it is restarted here, even when saving
            // failed, to keep shooting.
            camera.startPreview();
            return;
        }
        // fit it to the editor's screen and edit it
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Only ever scales down: a 2448x3264 picture on a 1080x1920 screen gives min(0.441, 0.588)
        // = 0.441, so 1080x1440; a smaller picture keeps scale 1.
        float scale = Math.min(1f, Math.min((float) metrics.widthPixels / picture.getWidth(),
                (float) metrics.heightPixels / picture.getHeight()));
        // The editor reads photoBitmap, so it is set before ActivityGallery starts.
        SelfieApplication.photoBitmap = Bitmap.createScaledBitmap(picture, Math.round(picture.getWidth() * scale),
                Math.round(picture.getHeight() * scale), true);
        activity.startActivity(new Intent(activity, ActivityGallery.class));
        activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }
}
