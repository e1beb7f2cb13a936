package com.obvador.selfie.camera.activity;

import android.view.View;

// lists the candy textures for the text's shader
class SelectFirstCategoryListener implements View.OnClickListener {
    final ActivityGallery gallery;

    SelectFirstCategoryListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // shaderSet 0 goes with the candy list; change both together. The new adapter replaces the
        // grid's whole list.
        gallery.shaderSet = 0;
        gallery.colorAdapter = new ColorIdAdapter(gallery.getApplicationContext(), SelfieApplication.candyEffectIds);
        gallery.shaderGrid.setAdapter(gallery.colorAdapter);
    }
}
