/* Stand-in for the second part of the ad service's key, which is not in the sources: it holds no key. */
package com.obvador.selfie.camera.activity;

public class KeyPartTwo {
	public static String value = "";
}
