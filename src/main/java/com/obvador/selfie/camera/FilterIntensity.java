package com.obvador.selfie.camera;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

/* Sets the strength of the filters that have one, from a percentage; leaves the others as they are */
public class FilterIntensity {
	private final GPUImageFilter filter;

	public FilterIntensity(GPUImageFilter filter) {
		this.filter = filter;
	}

	public void adjust(int percentage) {
		if (filter instanceof GPUImageEmbossFilter) {
			((GPUImageEmbossFilter) filter).setIntensity(4.0f * percentage / 100);
		} else if (filter instanceof GPUImageHighlightShadowFilter) {
			((GPUImageHighlightShadowFilter) filter).setShadows(percentage / 100f);
			((GPUImageHighlightShadowFilter) filter).setHighlights(1.0f - percentage / 100f);
		}
	}
}
