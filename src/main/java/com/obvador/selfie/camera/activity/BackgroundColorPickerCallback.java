/*
 * Receives the color picker's result and paints the gallery's main text view background with the
 * chosen color; cancelling leaves the background unchanged.
 */
package com.obvador.selfie.camera.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final OpenColorPickerClickListener owner;

    BackgroundColorPickerCallback(OpenColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.owner.gallery.textMainView.setBackgroundColor(color);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
