/* Stand-in for the obfuscated crop library's ratio modes (com.crop.image.custom.a): width to height. */
package com.crop.image.custom;

public enum a {
	RATIO_FIT_IMAGE(0, 0), RATIO_FREE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3),
	RATIO_9_16(9, 16), RATIO_16_9(16, 9);

	final int width, height;

	a(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
