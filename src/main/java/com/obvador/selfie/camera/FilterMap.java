package com.obvador.selfie.camera;

import java.util.ArrayList;
import java.util.List;

/* The filters the screens offer, in the order they are added; the screens index them by number */
public class FilterMap {
	public static final List<FilterType> filters = new ArrayList<FilterType>();

	public FilterMap() {
		filters.clear();
	}

	public void addFilter(String name, FilterType filter) {
		filters.add(filter);
	}
}
