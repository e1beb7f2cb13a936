/*
 * Hides the soft keyboard when a field loses focus, using that field's window token; gaining focus
 * does nothing, and errors are ignored.
 */
package com.obvador.selfie.camera.activity;

import android.view.View;

class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    final ActivityGallery gallery;

    KeyboardHideFocusListener(ActivityGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                this.gallery.inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }
}
