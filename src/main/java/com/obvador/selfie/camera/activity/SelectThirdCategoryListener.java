package com.obvador.selfie.camera.activity;

import android.view.View;

// lists the texture textures for the text's shader
class SelectThirdCategoryListener implements View.OnClickListener {
    final ActivityGallery gallery;

    SelectThirdCategoryListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // shaderSet 2 goes with the texture list; change both together. The new adapter replaces
        // the grid's whole list.
        gallery.shaderSet = 2;
        gallery.colorAdapter = new ColorIdAdapter(gallery.getApplicationContext(), SelfieApplication.textureEffectIds);
        gallery.shaderGrid.setAdapter(gallery.colorAdapter);
    }
}
