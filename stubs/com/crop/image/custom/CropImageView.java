/*
 * Stand-in for the obfuscated crop library's CropImageView: an ImageView with a crop frame of the
 * chosen ratio, as large as fits and centred, drawn over the picture; a() returns that part.
 */
package com.crop.image.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
	private final Paint framePaint = new Paint();
	/* 0 takes the whole picture */
	private int ratioWidth, ratioHeight;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
	}

	public void a(a mode) {
		setCustomRatio(mode.width, mode.height);
	}

	public void setCustomRatio(int width, int height) {
		ratioWidth = width;
		ratioHeight = height;
		invalidate();
	}

	private Bitmap bitmap() {
		return ((BitmapDrawable) getDrawable()).getBitmap();
	}

	private Rect frame() {
		int w = bitmap().getWidth(), h = bitmap().getHeight();
		if (ratioWidth == 0) {
			return new Rect(0, 0, w, h);
		}
		int fw = w, fh = w * ratioHeight / ratioWidth;
		if (fh > h) {
			fh = h;
			fw = h * ratioWidth / ratioHeight;
		}
		return new Rect((w - fw) / 2, (h - fh) / 2, (w - fw) / 2 + fw, (h - fh) / 2 + fh);
	}

	/* The part of the picture inside the crop frame */
	public Bitmap a() {
		Rect r = frame();
		return Bitmap.createBitmap(bitmap(), r.left, r.top, r.width(), r.height());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getDrawable() instanceof BitmapDrawable) {
			RectF f = new RectF(frame());
			getImageMatrix().mapRect(f);
			f.offset(getPaddingLeft(), getPaddingTop());
			canvas.drawRect(f, framePaint);
		}
	}
}
