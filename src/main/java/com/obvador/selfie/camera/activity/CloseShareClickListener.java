/*
 * Closes the share screen with a slide-down transition; any exception while finishing is
 * swallowed.
 */
package com.obvador.selfie.camera.activity;

import android.view.View;

import com.obvador.selfie.camera.R;

class CloseShareClickListener implements View.OnClickListener {
    final Activity_Share activity;

    CloseShareClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            this.activity.finish();
            // Called right after finish so that this animation pair replaces the default exit
            // transition.
            this.activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
        } catch (Exception e) {
        }
    }
}
