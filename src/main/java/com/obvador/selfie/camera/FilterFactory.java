package com.obvador.selfie.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/* A GPUImage filter for each filter type; each look is a group of its own class */
public class FilterFactory {

	public static GPUImageFilter createFilter(Context context, FilterType type) {
		switch (type) {
		case I_1977:
			return new GPUImageFilterGroup(Arrays.asList(curve(0.1f, 0.5f, 1f), tint(1.1f, 0.95f, 1.05f))) {};
		case I_AMARO:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageBrightnessFilter(0.08f),
					new GPUImageSaturationFilter(0.8f), vignette(0.4f))) {};
		case I_BRANNAN:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageContrastFilter(1.4f),
					new GPUImageSepiaToneFilter(0.4f))) {};
		case I_EARLYBIRD:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageSepiaToneFilter(0.6f), vignette(0.3f))) {};
		case I_HEFE:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageContrastFilter(1.3f),
					new GPUImageSaturationFilter(1.3f), vignette(0.35f))) {};
		case I_HUDSON:
			return new GPUImageFilterGroup(Arrays.asList(tint(0.9f, 1.0f, 1.2f), new GPUImageBrightnessFilter(0.05f))) {};
		case I_INKWELL:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.2f))) {};
		case I_LOMO:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageSaturationFilter(1.5f),
					new GPUImageContrastFilter(1.3f), vignette(0.2f))) {};
		case I_LORDKELVIN:
			return new GPUImageFilterGroup(Arrays.asList(tint(1.25f, 1.05f, 0.75f), curve(0.05f, 0.55f, 0.95f))) {};
		case I_NASHVILLE:
			return new GPUImageFilterGroup(Arrays.asList(tint(1.15f, 1.0f, 1.1f), new GPUImageContrastFilter(0.85f))) {};
		case I_RISE:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageExposureFilter(0.25f), tint(1.1f, 1.05f, 0.95f),
					vignette(0.5f))) {};
		case I_SIERRA:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageContrastFilter(0.8f),
					new GPUImageSaturationFilter(0.7f), curve(0.15f, 0.5f, 0.9f))) {};
		case I_SUTRO:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageSaturationFilter(0.5f), tint(1.05f, 0.9f, 1.1f),
					vignette(0.15f))) {};
		case I_TOASTER:
			return new GPUImageFilterGroup(Arrays.asList(tint(1.3f, 1.0f, 0.7f), new GPUImageContrastFilter(1.2f),
					vignette(0.25f))) {};
		case I_VALENCIA:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageExposureFilter(0.15f),
					new GPUImageSepiaToneFilter(0.25f))) {};
		case I_WALDEN:
			return new GPUImageFilterGroup(Arrays.asList(tint(1.1f, 1.1f, 0.8f), new GPUImageBrightnessFilter(0.1f))) {};
		case I_XPROII:
			return new GPUImageFilterGroup(Arrays.asList(curve(0f, 0.4f, 1f), new GPUImageContrastFilter(1.5f),
					vignette(0.3f))) {};
		case CONTRAST:
			return new GPUImageContrastFilter(2.0f);
		case BRIGHTNESS:
			return new GPUImageBrightnessFilter(0.3f);
		case SEPIA:
			return new GPUImageSepiaToneFilter();
		case VIGNETTE:
			return vignette(0.3f);
		case TONE_CURVE:
			return curve(0.2f, 0.6f, 1f);
		case LOOKUP_AMATORKA:
			GPUImageLookupFilter lookup = new GPUImageLookupFilter();
			lookup.setBitmap(identityLookup());
			return lookup;
		case SOBEL_EDGE_DETECTION:
			return new GPUImageSobelEdgeDetectionFilter();
		case SHARPEN:
			return new GPUImageSharpenFilter(1.0f);
		case GRAYSCALE:
			return new GPUImageGrayscaleFilter();
		case FILTER_GROUP:
			return new GPUImageFilterGroup(Arrays.asList(new GPUImageContrastFilter(),
					new GPUImageDirectionalSobelEdgeDetectionFilter(), new GPUImageGrayscaleFilter()));
		case POSTERIZE:
			return new GPUImagePosterizeFilter();
		case INVERT:
			return new GPUImageColorInvertFilter();
		case HUE:
			return new GPUImageHueFilter(180.0f);
		case MONOCHROME:
			return new GPUImageMonochromeFilter(1.0f, new float[] { 0.6f, 0.45f, 0.3f, 1.0f });
		case EMBOSS:
			return new GPUImageEmbossFilter();
		case HIGHLIGHT_SHADOW:
			return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
		default:
			throw new IllegalStateException("No filter of type " + type);
		}
	}

	/* Scales the red, green and blue channels */
	private static GPUImageColorMatrixFilter tint(float red, float green, float blue) {
		return new GPUImageColorMatrixFilter(1.0f, new float[] { red, 0, 0, 0, 0, green, 0, 0, 0, 0, blue, 0, 0, 0, 0, 1 });
	}

	/* A tone curve through the given outputs for black, middle grey and white */
	private static GPUImageToneCurveFilter curve(float black, float middle, float white) {
		GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
		filter.setRgbCompositeControlPoints(new PointF[] { new PointF(0f, black), new PointF(0.5f, middle),
				new PointF(1f, white) });
		return filter;
	}

	private static GPUImageVignetteFilter vignette(float start) {
		return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] { 0f, 0f, 0f }, start, 0.75f);
	}

	/* A 512x512 lookup table of 8x8 squares that leaves every colour as it is */
	private static Bitmap identityLookup() {
		int[] pixels = new int[512 * 512];
		for (int y = 0; y < 512; y++) {
			for (int x = 0; x < 512; x++) {
				int blue = (y / 64) * 8 + x / 64;
				pixels[y * 512 + x] = Color.rgb((x % 64) * 255 / 63, (y % 64) * 255 / 63, blue * 255 / 63);
			}
		}
		return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
	}
}
