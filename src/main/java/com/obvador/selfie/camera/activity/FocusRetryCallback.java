package com.obvador.selfie.camera.activity;

import android.hardware.Camera;
import android.view.View;

// takes the photo at the end of the countdown once focused, and lifts the mask
class FocusRetryCallback implements Camera.AutoFocusCallback {
    final ActivityCamera activity;

    FocusRetryCallback(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.takePhoto();
        activity.fullscreenMaskView.setVisibility(View.GONE);
    }
}
