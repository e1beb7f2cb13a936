/* Stand-in for Google Mobile Ads' AdRequest: an ad service is not rebuilt here; no ad ever loads. */
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		/**
		 * This builder ignores the id, unlike the real Google Mobile Ads one, which records it as
		 * a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
