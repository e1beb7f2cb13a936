package com.obvador.selfie.camera.activity;

import android.os.CountDownTimer;
import android.view.View;

// counts down over the fullscreen mask, then takes the picture
class CaptureCountDownTimer extends CountDownTimer {
    final ActivityCamera activity;
    private final long interval;

    CaptureCountDownTimer(ActivityCamera activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
        this.interval = interval;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.fullscreenMaskView.setVisibility(View.VISIBLE);
        activity.timerCounterText.setVisibility(View.VISIBLE);
        activity.timerCounterText.setText(String.valueOf((millisUntilFinished + interval - 1) / interval));
    }

    @Override
    public void onFinish() {
        activity.timerCounterText.setVisibility(View.GONE);
        activity.captureAfterFocus();
    }
}
