package com.obvador.selfie.camera.activity;

import android.hardware.Camera;
import android.view.View;

// at the end of the countdown: takes the photo once focused, and lifts the mask
class FocusRetryCallback extends FocusCallback {

    FocusRetryCallback(ActivityCamera activity) {
        super(activity);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        super.onAutoFocus(success, camera);
        activity.fullscreenMaskView.setVisibility(View.GONE);
    }
}
