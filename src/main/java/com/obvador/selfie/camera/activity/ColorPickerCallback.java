/*
 * Applies a color chosen in the free picker to the gallery's effect text as a plain text color,
 * replacing any gradient shader.
 */
package com.obvador.selfie.camera.activity;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorSwatchClickListener itemListener;

    ColorPickerCallback(ColorSwatchClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.itemListener.gallery.shaderIndex = -1;
        // The shader is cleared because a paint shader would draw over the solid text color.
        this.itemListener.gallery.effectsText.getPaint().setShader(null);
        this.itemListener.gallery.effectsText.setTextColor(color);
        this.itemListener.gallery.shaderIndex = color;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
