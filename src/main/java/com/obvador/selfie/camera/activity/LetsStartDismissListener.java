/*
 * On click only dismisses the given dialog; the start activity stays open, and its reference is
 * not used by the click.
 */
package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.view.View;

class LetsStartDismissListener implements View.OnClickListener {
    final Activity_LetsStart activity;
    private final Dialog dialog;

    LetsStartDismissListener(Activity_LetsStart activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
