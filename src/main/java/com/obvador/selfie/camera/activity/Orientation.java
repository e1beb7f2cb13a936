/*
 * Names the two layout directions, vertical and horizontal.
 */
package com.obvador.selfie.camera.activity;

public enum Orientation { VERTICAL, HORIZONTAL}
