package com.obvador.selfie.camera.activity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final ActivityGallery gallery;

    ClearSearchListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.textEdit.setText("");
    }
}
