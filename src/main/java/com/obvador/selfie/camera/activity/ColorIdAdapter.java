/*
 * Supplies list rows that each show one drawable resource from the given id array, one row per id.
 */
package com.obvador.selfie.camera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvador.selfie.camera.R;

public class ColorIdAdapter extends BaseAdapter {
	Context context;
	int[] colors;

	/**
	 * Leaves the array null, so getCount throws until the two-argument constructor is used
	 * instead.
	 */
	public ColorIdAdapter() {
		this.context = null;
		this.colors = null;
	}

	public ColorIdAdapter(Context context, int[] colors) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return this.colors.length;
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
		// A new row is inflated on every call and convertView is ignored, so rows are never
		// reused.
		View layout = LayoutInflater.from(this.context).inflate(R.layout.adtext_dailog_item, parent, false);
		((ImageView) layout.findViewById(R.id.img_adtext_color)).setImageResource(this.colors[position]);
		return layout;
	}
}
