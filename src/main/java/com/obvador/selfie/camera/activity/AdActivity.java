/* Stand-in for the ad service's screen, which the ad SDK calls back through com.c.a.m; no ad shows here. */
package com.obvador.selfie.camera.activity;

import android.app.Activity;

public class AdActivity extends Activity {
}
