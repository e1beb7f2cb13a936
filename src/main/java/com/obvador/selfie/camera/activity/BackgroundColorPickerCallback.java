package com.obvador.selfie.camera.activity;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.i;

class BackgroundColorPickerCallback implements i {
    final OpenColorPickerClickListener owner;

    BackgroundColorPickerCallback(OpenColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(AmbilWarnaDialog dialog, int color) {
        this.owner.gallery.textMainView.setBackgroundColor(color);
    }

    @Override
    public void a(AmbilWarnaDialog dialog) {
    }
}
