/*
 * When an interstitial ad on the start screen is closed, asks the activity to load the next one.
 */
package com.obvador.selfie.camera.activity;

import com.google.android.gms.ads.AdListener;

class LetsStartAdListener extends AdListener {
    final Activity_LetsStart activity;

    LetsStartAdListener(Activity_LetsStart activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }
}
