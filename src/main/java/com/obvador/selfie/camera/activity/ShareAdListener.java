/*
 * When the share screen's interstitial ad is closed, asks the activity to load the next one.
 */
package com.obvador.selfie.camera.activity;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final Activity_Share activity;

    ShareAdListener(Activity_Share activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }
}
