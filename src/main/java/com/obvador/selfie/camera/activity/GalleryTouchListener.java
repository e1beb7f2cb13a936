package com.obvador.selfie.camera.activity;

import android.view.MotionEvent;
import android.view.View;

// a double tap asks to delete a sticker; dragging is left to the sticker view
class GalleryTouchListener implements View.OnTouchListener {
    final ActivityGallery activity;

    GalleryTouchListener(ActivityGallery activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
