package com.obvador.selfie.camera.activity;

import android.hardware.Camera;

import java.util.Comparator;

// orders camera sizes from the smallest to the largest
class SizeComparator implements Comparator<Camera.Size> {
    final ActivityCamera activity;

    SizeComparator(ActivityCamera activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Camera.Size first, Camera.Size second) {
        if (first.width != second.width) {
            return first.width - second.width;
        }
        return first.height - second.height;
    }
}
