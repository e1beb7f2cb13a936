/*
 * Reacts to a tap on a color swatch: it records the tapped position, then either applies a fixed
 * palette color to the effect text or opens the free color picker.
 */
package com.obvador.selfie.camera.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSwatchClickListener implements AdapterView.OnItemClickListener {
    final ActivityGallery gallery;

    ColorSwatchClickListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.gallery.swatchPosition = position;
        this.gallery.colorIndex = 2;
        // the last swatch opens the free color picker
        if (position == 8) {
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this.gallery, Color.GREEN, true, new ColorPickerCallback(this));
            dialog.show();
            return;
        }
        // Clearing the shader first lets the solid palette color show; positions 0 to 7 index
        // SelfieApplication.colorPalette directly, so position 3 uses colorPalette[3].
        this.gallery.effectsText.getPaint().setShader(null);
        this.gallery.effectsText.setTextColor(SelfieApplication.colorPalette[position]);
    }
}
