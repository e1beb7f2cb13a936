package com.obvador.selfie.camera.activity;

import android.view.View;

// hides the delay shown when the timer bar opens, after a moment, on the main thread
class TimerRunnable implements Runnable {
    final ActivityCamera activity;

    TimerRunnable(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            return;
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.fullscreenMaskView.getVisibility() != View.VISIBLE) {
                    activity.timerCounterText.setVisibility(View.GONE);
                }
            }
        });
    }
}
