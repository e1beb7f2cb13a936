/*
 * Applies the font picked from the font list to the gallery's effect text. The tapped position is
 * stored in fontIndex, then position n loads the asset font_(n+1) with its own extension and sets
 * it as the typeface, so position 4 loads font_5.ttf. Positions above 17 store the index but keep
 * the current typeface.
 */
package com.obvador.selfie.camera.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemClickListener {
    final ActivityGallery gallery;

    FontSelectListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Typeface.createFromAsset throws a RuntimeException when the asset cannot be read; the
        // catch swallows it and the previous typeface stays in place.
        try {
            // Stored before loading, so fontIndex changes even when the typeface cannot be loaded.
            this.gallery.fontIndex = position;
            if (position == 0) {
                // A new Typeface is created from assets on every tap; nothing is cached between
                // taps.
                Typeface tf1 = Typeface.createFromAsset(this.gallery.getAssets(), "font_1.otf");
                // setTypeface replaces only the typeface; the text's size and color are kept.
                this.gallery.effectsText.setTypeface(tf1);
            } else if (position == 1) {
                // Each branch differs only in the asset name; adding a font means adding a branch
                // with the next position and file name.
                Typeface tf2 = Typeface.createFromAsset(this.gallery.getAssets(), "font_2.ttf");
                this.gallery.effectsText.setTypeface(tf2);
            } else if (position == 2) {
                Typeface tf3 = Typeface.createFromAsset(this.gallery.getAssets(), "font_3.ttf");
                this.gallery.effectsText.setTypeface(tf3);
            } else if (position == 3) {
                Typeface tf4 = Typeface.createFromAsset(this.gallery.getAssets(), "font_4.ttf");
                this.gallery.effectsText.setTypeface(tf4);
            } else if (position == 4) {
                Typeface tf5 = Typeface.createFromAsset(this.gallery.getAssets(), "font_5.ttf");
                this.gallery.effectsText.setTypeface(tf5);
            } else if (position == 5) {
                // The extension in each name must match the asset file: positions 0, 5, 6, 7, 9,
                // 10, 11 and 16 use .otf, the rest .ttf.
                Typeface tf6 = Typeface.createFromAsset(this.gallery.getAssets(), "font_6.otf");
                this.gallery.effectsText.setTypeface(tf6);
            } else if (position == 6) {
                Typeface tf7 = Typeface.createFromAsset(this.gallery.getAssets(), "font_7.otf");
                this.gallery.effectsText.setTypeface(tf7);
            } else if (position == 7) {
                Typeface tf8 = Typeface.createFromAsset(this.gallery.getAssets(), "font_8.otf");
                this.gallery.effectsText.setTypeface(tf8);
            } else if (position == 8) {
                Typeface tf9 = Typeface.createFromAsset(this.gallery.getAssets(), "font_9.ttf");
                this.gallery.effectsText.setTypeface(tf9);
            } else if (position == 9) {
                Typeface tf10 = Typeface.createFromAsset(this.gallery.getAssets(), "font_10.otf");
                this.gallery.effectsText.setTypeface(tf10);
            } else if (position == 10) {
                Typeface tf11 = Typeface.createFromAsset(this.gallery.getAssets(), "font_11.otf");
                this.gallery.effectsText.setTypeface(tf11);
            } else if (position == 11) {
                Typeface tf12 = Typeface.createFromAsset(this.gallery.getAssets(), "font_12.otf");
                this.gallery.effectsText.setTypeface(tf12);
            } else if (position == 12) {
                Typeface tf13 = Typeface.createFromAsset(this.gallery.getAssets(), "font_13.ttf");
                this.gallery.effectsText.setTypeface(tf13);
            } else if (position == 13) {
                Typeface tf14 = Typeface.createFromAsset(this.gallery.getAssets(), "font_14.ttf");
                this.gallery.effectsText.setTypeface(tf14);
            } else if (position == 14) {
                Typeface tf15 = Typeface.createFromAsset(this.gallery.getAssets(), "font_15.ttf");
                this.gallery.effectsText.setTypeface(tf15);
            } else if (position == 15) {
                Typeface tf16 = Typeface.createFromAsset(this.gallery.getAssets(), "font_16.ttf");
                this.gallery.effectsText.setTypeface(tf16);
            } else if (position == 16) {
                Typeface tf17 = Typeface.createFromAsset(this.gallery.getAssets(), "font_17.otf");
                this.gallery.effectsText.setTypeface(tf17);
            } else if (position == 17) {
                // Position 17 is the last mapped entry; list rows past it change only fontIndex.
                Typeface tf18 = Typeface.createFromAsset(this.gallery.getAssets(), "font_18.ttf");
                this.gallery.effectsText.setTypeface(tf18);
            }
        } catch (Exception e) {
        }
    }
}
