/*
 * Resizes the gallery's effect text as the typed text grows and mirrors the text field into it on
 * every change.
 */
package com.obvador.selfie.camera.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TextSizeWatcher implements TextWatcher {
    final ActivityGallery gallery;

    TextSizeWatcher(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Sizes by length: up to 20 characters gives 50, 21 to 30 gives 40, 31 to 40 gives 30,
            // 41 to 499 gives 20, 500 to 1000 gives 10, above 1000 gives 9; a 35-character text
            // gets 30.
            if (s.toString().length() <= 20) {
                this.gallery.effectsText.setTextSize(50.0f);
            } else if (s.toString().length() <= 30) {
                this.gallery.effectsText.setTextSize(40.0f);
            } else if (s.toString().length() <= 40) {
                this.gallery.effectsText.setTextSize(30.0f);
            } else if (s.toString().length() < 500) {
                this.gallery.effectsText.setTextSize(20.0f);
            } else if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
                this.gallery.effectsText.setTextSize(10.0f);
            } else if (s.toString().length() >= 1001) {
                this.gallery.effectsText.setTextSize(9.0f);
            }
            // The copied text is read from textEdit, not from s.
            this.gallery.effectsText.setText(this.gallery.textEdit.getText().toString());
        } catch (Exception e) {
        }
    }
}
