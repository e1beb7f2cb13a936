package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.view.View;

// "later": the camera can't work without the permission, so leave it
class DismissClickListener implements View.OnClickListener {
    final ActivityCamera activity;
    private final Dialog dialog;

    DismissClickListener(ActivityCamera activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
