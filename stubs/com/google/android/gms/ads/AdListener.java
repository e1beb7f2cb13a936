/* Stand-in for Google Mobile Ads' AdListener: the ad service calls it back; here no ad loads. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
