/*
 * Supplies list rows that each show a bitmap decoded from one drawable resource id in the array;
 * it also builds a static label string once when the class loads.
 */
package com.obvador.selfie.camera.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvador.selfie.camera.R;

public class ColorSwatchAdapter extends BaseAdapter {
    public static String label;
    Context context;
    int[] colors;

    static {
        // Runs once at class load; the label is the three values appended in this order.
        label = new StringBuilder(String.valueOf(com.a.a.g.b_3)).append(KeyPartOne.value).append(KeyPartTwo.value).toString();
    }

    /**
     * Leaves the array null, so getCount throws until the two-argument constructor is used.
     */
    public ColorSwatchAdapter() {
        this.context = null;
        this.colors = null;
    }

    public ColorSwatchAdapter(Context context, int[] colors) {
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

    @SuppressLint({"ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and decodes the full resource bitmap again, since
        // convertView is not reused.
        View itemLayout = LayoutInflater.from(this.context).inflate(R.layout.adtext_dailog_item, parent, false);
        ((ImageView) itemLayout.findViewById(R.id.img_adtext_color)).setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), this.colors[position]));
        return itemLayout;
    }
}
