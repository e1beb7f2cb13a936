/*
 * Returns from the share screen to the gallery editor, first putting the photo to edit into
 * SelfieApplication.photoBitmap.
 */
package com.obvador.selfie.camera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.obvador.selfie.camera.R;

class ShareBackToGalleryListener implements View.OnClickListener {
	final Activity_Share activity;
	
    ShareBackToGalleryListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
        	// A rotated photo is taken from what the share view shows, with transparent borders
        	// trimmed; otherwise the saved file is decoded again.
        	if (activity.rotated ) {
            	// Each load has its own catch, so a failed load keeps the previous photoBitmap and
            	// navigation still goes ahead.
            	try {
            		SelfieApplication.photoBitmap = ActivityGallery.trimColorBorders(ActivityGallery.captureView(activity.shareImageView), Color.TRANSPARENT) ;
				} catch (Exception e) {
				}
            } else {
            	try {
            		SelfieApplication.photoBitmap = BitmapFactory.decodeFile(activity.imageFile.getAbsolutePath());
				} catch (Exception e) {
				}
            }
            Intent intent = new Intent(activity, ActivityGallery.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
            activity.finish();
        } catch (Exception e) {
        }
    }
}
