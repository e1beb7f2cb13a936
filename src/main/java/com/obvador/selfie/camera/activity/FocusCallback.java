package com.obvador.selfie.camera.activity;

import android.hardware.Camera;

// takes the photo once the camera has focused
class FocusCallback implements Camera.AutoFocusCallback {
    final ActivityCamera activity;

    FocusCallback(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        activity.takePhoto();
    }
}
