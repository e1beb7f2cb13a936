package com.obvador.selfie.camera.activity;

import android.view.View;

// lists the blur textures for the text's shader
class SelectSecondCategoryListener implements View.OnClickListener {
    final ActivityGallery gallery;

    SelectSecondCategoryListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // shaderSet 1 goes with the blur list; change both together. The new adapter replaces the
        // grid's whole list.
        gallery.shaderSet = 1;
        gallery.colorAdapter = new ColorIdAdapter(gallery.getApplicationContext(), SelfieApplication.blurEffectIds);
        gallery.shaderGrid.setAdapter(gallery.colorAdapter);
    }
}
