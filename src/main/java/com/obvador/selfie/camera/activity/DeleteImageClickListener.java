/*
 * Opens a full-screen confirmation dialog for deleting the shared image and wires its two buttons:
 * yes to ConfirmDeleteImageClickListener, no to a listener that only dismisses it. It may also
 * show an interstitial ad when the dialog opens.
 */
package com.obvador.selfie.camera.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obvador.selfie.camera.R;

class DeleteImageClickListener implements View.OnClickListener {
    final Activity_Share activity;

    DeleteImageClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permition_delete_dialog);
            // The transparent window background lets only the layout's own panel show over the
            // screen, and the next line stops touches outside it from closing it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            ((RelativeLayout) dialog.findViewById(R.id.lin_dialog_anim)).startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.activity_down_in));
            btn_yes.setOnClickListener(new ConfirmDeleteImageClickListener(this));
            btn_no.setOnClickListener(new CancelDeleteImageClickListener(this, dialog));
            dialog.show();
            // The visible flag is cleared here, so while it stays false later taps open the dialog
            // without another ad.
            if (this.activity.visible) {
                this.activity.visible = false;
                this.activity.showInterstitialAd();
            }
        } catch (Exception e) {
        }
    }
}
