/*
 * Holds a label and a value fixed at construction, with read-only getters for both.
 */
package com.obvador.selfie.camera.activity;

public class LabelValuePair {
	private String label;
	private String value;

	public LabelValuePair(String l, String v) {
		this.label = l;
		this.value = v;
	}

	public String getLabel() {
		return this.label;
	}

	public String getValue() {
		return this.value;
	}
}
