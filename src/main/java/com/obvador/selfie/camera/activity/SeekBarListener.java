package com.obvador.selfie.camera.activity;

import android.view.View;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityCamera activity;

    SeekBarListener(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.timerCounterText.setVisibility(View.VISIBLE);
        activity.timerCounterText.setText(String.valueOf(progress));
        activity.setCaptureTimeDelay(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
