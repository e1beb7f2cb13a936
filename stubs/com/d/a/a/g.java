/*
 * Stand-in for the obfuscated sticker view library (com.d.a.a.g): shows stickers over the photo,
 * lets a touched sticker be dragged, deletes the current one or clears them all.
 */
package com.d.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class g extends View {

	/* A sticker and its offset from the middle of the view */
	public static class Sticker {
		public final BitmapDrawable drawable;
		float dx, dy;

		Sticker(BitmapDrawable drawable) {
			this.drawable = drawable;
		}
	}

	/* The stickers shown, the last drawn on top */
	public static final List<Sticker> a = new ArrayList<Sticker>();

	private Sticker current, dragged;
	private float lastX, lastY;

	public g(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* Adds a sticker in the middle */
	public void a(Context context, BitmapDrawable drawable) {
		current = new Sticker(drawable);
		a.add(current);
		invalidate();
	}

	/* Deletes the current sticker: the last touched, else the last added */
	public void b() {
		if (current == null && !a.isEmpty()) {
			current = a.get(a.size() - 1);
		}
		a.remove(current);
		current = null;
		invalidate();
	}

	/* Clears all stickers */
	public void a() {
		a.clear();
		current = null;
		invalidate();
	}

	private int left(Sticker s) {
		return Math.round(getWidth() / 2f + s.dx - s.drawable.getIntrinsicWidth() / 2f);
	}

	private int top(Sticker s) {
		return Math.round(getHeight() / 2f + s.dy - s.drawable.getIntrinsicHeight() / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Sticker s : a) {
			s.drawable.setBounds(left(s), top(s), left(s) + s.drawable.getIntrinsicWidth(),
					top(s) + s.drawable.getIntrinsicHeight());
			s.drawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			for (int i = a.size() - 1; i >= 0 && dragged == null; i--) {
				Sticker s = a.get(i);
				if (x >= left(s) && x < left(s) + s.drawable.getIntrinsicWidth() && y >= top(s)
						&& y < top(s) + s.drawable.getIntrinsicHeight()) {
					dragged = s;
					current = s;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.dx += x - lastX;
				dragged.dy += y - lastY;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
