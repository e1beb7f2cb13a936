package com.obvador.selfie.camera;

import java.util.ArrayList;
import java.util.List;

/* The filters the screens offer, in the order they are added; the screens index them by number */
public class FilterMap {
	public static final List<String> names = new ArrayList<String>();
	public static final List<FilterType> filters = new ArrayList<FilterType>();

	public FilterMap() {
		names.clear();
		filters.clear();
	}

	public void addFilter(String name, FilterType filter) {
		names.add(name);
		filters.add(filter);
	}
}
