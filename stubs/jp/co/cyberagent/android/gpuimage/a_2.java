/*
 * Stand-in for the maker's obfuscated build of GPUImage (jp.co.cyberagent.android.gpuimage.a_2),
 * written on the real GPUImage 2.1.0: filters a bitmap through GPUImage, and saves a bitmap as a
 * JPEG under Pictures.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class a_2 extends GPUImage {
	private final Context context;

	public a_2(Context context) {
		super(context);
		this.context = context;
	}

	/* Returns the bitmap with the filter applied */
	public Bitmap a(Bitmap bitmap, GPUImageFilter filter) {
		setFilter(filter);
		return getBitmapWithFilterApplied(bitmap);
	}

	/* Writes the bitmap to Pictures/folder/name and hands its Uri to the listener on the main thread;
	 * throws when the file can't be written */
	public void a(Bitmap bitmap, String folder, String name, final OnPictureSavedListener listener)
			throws IOException {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
		final File file = new File(dir, name);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null, null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPictureSaved(Uri.fromFile(file));
			}
		});
	}
}
