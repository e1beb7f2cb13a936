package com.obvador.selfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/* The rules the filter jobs rest on */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	/**
	 * The set refuses a second filter of the same class, so a type reusing another's class fails
	 * under its own name.
	 */
	@Test
	public void everyTypeHasAFilterOfItsOwnClass() {
		// the camera changes its filter only to one of another class
		Set<Class<?>> classes = new HashSet<Class<?>>();
		for (FilterType type : FilterType.values()) {
			GPUImageFilter filter = FilterFactory.createFilter(RuntimeEnvironment.getApplication(), type);
			assertTrue(type.name(), classes.add(filter.getClass()));
		}
		// Equals the number of filter types; adding a type means raising it.
		assertEquals(33, classes.size());
	}

	@Test
	public void intensityAdjustsEmbossAndHighlightShadowOnly() {
		GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
		// 100 is the top of the range: emboss reaches 4.0, shadows 1.0 while highlights stay 0,
		// and contrast keeps its 1.5.
		new FilterIntensity(emboss).adjust(100);
		assertEquals(4.0f, (float) ReflectionHelpers.getField(emboss, "intensity"), 0.001f);
		GPUImageHighlightShadowFilter highlightShadow = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
		new FilterIntensity(highlightShadow).adjust(100);
		assertEquals(1.0f, (float) ReflectionHelpers.getField(highlightShadow, "shadows"), 0.001f);
		assertEquals(0.0f, (float) ReflectionHelpers.getField(highlightShadow, "highlights"), 0.001f);
		GPUImageContrastFilter contrast = new GPUImageContrastFilter(1.5f);
		new FilterIntensity(contrast).adjust(100);
		assertEquals(1.5f, (float) ReflectionHelpers.getField(contrast, "contrast"), 0.001f);
	}

	@Test
	public void eachScreenStartsTheListAfreshInTheOrderAdded() {
		// filters is static and each new FilterMap clears it, so this Contrast is gone and the
		// second map's two remain in insertion order.
		new FilterMap().addFilter("Contrast", FilterType.CONTRAST);
		FilterMap second = new FilterMap();
		second.addFilter("1977", FilterType.I_1977);
		second.addFilter("Amaro", FilterType.I_AMARO);
		assertEquals(2, FilterMap.filters.size());
		assertEquals(FilterType.I_AMARO, FilterMap.filters.get(1));
	}
}
