/*
 * Handles the "yes" button of the delete dialog: removes the shown image file if it still exists,
 * tells the media scanner, then closes the share screen.
 */
package com.obvador.selfie.camera.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvador.selfie.camera.R;

class ConfirmDeleteImageClickListener implements View.OnClickListener {
    final DeleteImageClickListener owner;

    ConfirmDeleteImageClickListener(DeleteImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.activity.imageFile.exists()) {
            this.owner.activity.imageFile.delete();
            try {
                // The scan request on the now-missing path lets the media index drop the entry; a
                // failure here is ignored so the screen still closes.
                this.owner.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(this.owner.activity.imageFile)));
            } catch (Exception e) {
            }
        }
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }
}
