package com.obvador.selfie.camera.activity;

import android.view.View;

// shows the text dialog's font list
class ShowFirstTabListener implements View.OnClickListener {
    final ActivityGallery gallery;

    ShowFirstTabListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.fontList.setVisibility(View.VISIBLE);
        gallery.shaderLayout.setVisibility(View.GONE);
        gallery.colorGrid.setVisibility(View.GONE);
    }
}
