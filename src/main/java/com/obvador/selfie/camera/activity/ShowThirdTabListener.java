package com.obvador.selfie.camera.activity;

import android.view.View;

// shows the text dialog's colour grid
class ShowThirdTabListener implements View.OnClickListener {
    final ActivityGallery gallery;

    ShowThirdTabListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.fontList.setVisibility(View.GONE);
        gallery.shaderLayout.setVisibility(View.GONE);
        gallery.colorGrid.setVisibility(View.VISIBLE);
    }
}
