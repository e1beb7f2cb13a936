package com.obvador.selfie.camera.activity;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.i;

class ColorPickerCallback implements i {
    final ColorSpinnerItemListener itemListener;

    ColorPickerCallback(ColorSpinnerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void a(AmbilWarnaDialog dialog, int color) {
        this.itemListener.gallery.shaderIndex = -1;
        this.itemListener.gallery.effectsText.getPaint().setShader(null);
        this.itemListener.gallery.effectsText.setTextColor(color);
        this.itemListener.gallery.shaderIndex = color;
    }

    @Override
    public void a(AmbilWarnaDialog dialog) {
    }
}
