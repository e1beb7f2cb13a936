/*
 * Supplies font preview rows: each row's text is drawn in the typeface loaded from the asset whose
 * path is the array entry at that position.
 */
package com.obvador.selfie.camera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvador.selfie.camera.R;

public class FontStyleAdapter extends BaseAdapter {
	Context context;
	String[] fonts;

	/**
	 * Leaves the array null, so getCount throws until the two-argument constructor is used.
	 */
	public FontStyleAdapter() {
		this.context = null;
		this.fonts = null;
	}

	public FontStyleAdapter(Context context, String[] fonts) {
		this.context = context;
		this.fonts = fonts;
	}

	@Override
	public int getCount() {
		return this.fonts.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = LayoutInflater.from(this.context).inflate(
				R.layout.adtext_dailog_font_item, parent, false);
		TextView txt_adtxt_font_style = (TextView) layout
				.findViewById(R.id.txt_adtxt_font_style);
		txt_adtxt_font_style.setText(this.fonts[position]);
		// Each entry must name an asset file; a missing asset makes createFromAsset throw, and
		// getView does not catch it.
		Typeface typeface = Typeface.createFromAsset(this.context.getAssets(),
				this.fonts[position]);
		txt_adtxt_font_style.setTypeface(typeface);
		// The sample text shown is always "Text Font", set after the name, so rows differ only in
		// typeface.
		txt_adtxt_font_style.setText("Text Font");
		return layout;
	}
}
