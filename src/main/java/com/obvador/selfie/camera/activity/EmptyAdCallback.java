/*
 * Implements interface m with both methods empty, so neither callback has any effect.
 */
package com.obvador.selfie.camera.activity;

import com.c.a.m;

class EmptyAdCallback implements m {
    final AdActivity activity;

    EmptyAdCallback(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
