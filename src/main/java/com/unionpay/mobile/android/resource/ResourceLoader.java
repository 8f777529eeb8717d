/*
 * Keeps one loader per application context and turns asset PNGs into drawables. getDrawable and
 * getScaledDrawable both go through loadBitmap, so either returns null, not an exception, when the
 * asset is missing, cannot be read or cannot be decoded.
 */
package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images of the list views by id from the assets, as id + ".png": 1012 the down arrow,
 * 1017 the row icon, 1032 the header icon.
 */
public final class ResourceLoader {
	private static ResourceLoader instance = null;
	private final Context context;

	private ResourceLoader(Context context) {
		this.context = context;
	}

	public static synchronized ResourceLoader getInstance(Context context) {
		// Comparing application contexts rather than the caller's context lets every activity of
		// one app share the instance; only a different application context replaces it.
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new ResourceLoader(appContext);
		}
		return instance;
	}

	public final Drawable getDrawable(int id) {
		Bitmap bitmap = loadBitmap(id);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	public final Drawable getScaledDrawable(int id, int width, int height) {
		Bitmap bitmap = loadBitmap(id);
		// createScaledBitmap stretches to exactly width by height, e.g. 24 by 24 for
		// Dimens.indicatorSize, ignoring the image's own aspect ratio.
		return bitmap == null ? null
				: new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	private Bitmap loadBitmap(int id) {
		try {
			InputStream in = context.getAssets().open(id + ".png");
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closing in finally releases the asset stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			Log.e("uppay", "no image " + id, e);
			return null;
		}
	}
}
