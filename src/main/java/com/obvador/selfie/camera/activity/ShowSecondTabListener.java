package com.obvador.selfie.camera.activity;

import android.view.View;

// shows the text dialog's shader panel
class ShowSecondTabListener implements View.OnClickListener {
    final ActivityGallery gallery;

    ShowSecondTabListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.fontList.setVisibility(View.GONE);
        gallery.shaderLayout.setVisibility(View.VISIBLE);
        gallery.colorGrid.setVisibility(View.GONE);
    }
}
