/*
 * Opens the color picker seeded with the gallery's defaultColor; a confirmed color goes to
 * BackgroundColorPickerCallback, which sets the main text view's background.
 */
package com.obvador.selfie.camera.activity;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class OpenColorPickerClickListener implements View.OnClickListener {
    final ActivityGallery gallery;

    OpenColorPickerClickListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        try {
            // The true argument lets the picker offer an alpha slider.
            new AmbilWarnaDialog(this.gallery, this.gallery.defaultColor, true, new BackgroundColorPickerCallback(this)).show();
        } catch (Exception e) {
        }
    }
}
