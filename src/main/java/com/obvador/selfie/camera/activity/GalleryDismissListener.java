/*
 * Closes the dialog passed in when its button is tapped; the gallery reference is kept but not
 * used by the click.
 */
package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.view.View;

class GalleryDismissListener implements View.OnClickListener {
    final ActivityGallery gallery;
    private final Dialog dialog;

    GalleryDismissListener(ActivityGallery gallery, Dialog dialog) {
        this.gallery = gallery;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
