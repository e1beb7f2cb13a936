/* Stand-in for the first part of the ad service's key, which is not in the sources: it holds no key. */
package com.obvador.selfie.camera.activity;

import android.content.Context;

public class KeyPartOne {
	public static String value = "";

	public static void init(Context context) {
	}
}
