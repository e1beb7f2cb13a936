package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.view.View;

// "now": ask for the camera permission again
class GrantClickListener implements View.OnClickListener {
    final ActivityCamera activity;
    private final Dialog dialog;

    GrantClickListener(ActivityCamera activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkCameraPermission();
    }
}
