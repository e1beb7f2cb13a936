/*
 * Handles the "no" button of the delete confirmation: it only dismisses the dialog it was given,
 * so the image and the activity stay as they were.
 */
package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.view.View;

class CancelDeleteImageClickListener implements View.OnClickListener {
    final DeleteImageClickListener owner;
    private final Dialog dialog;

    CancelDeleteImageClickListener(DeleteImageClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
