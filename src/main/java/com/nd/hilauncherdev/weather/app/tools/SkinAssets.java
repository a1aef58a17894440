/*
 * Reads files from the app's assets. loadDrawable decodes a whole asset into a BitmapDrawable and
 * closes its stream, while openStream hands an open stream to the caller. SKIN_DIR is the folder
 * prefix that callers prepend to skin file names.
 */
package com.nd.hilauncherdev.weather.app.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class SkinAssets {

	public static final String SKIN_DIR = "weather_skin2/"; 

	/**
	 * Returns null when the asset cannot be opened; the finally block closes the stream on success
	 * and on failure.
	 */
	public static Drawable loadDrawable(Context context, String assert_file) {
		AssetManager am = context.getResources().getAssets();
		InputStream is = null;
		Drawable d = null;

		try {
			is = am.open(assert_file);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			d = new BitmapDrawable(context.getResources(), bmp);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) 
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return d;
	}


	/**
	 * Returns null on failure; on success the caller owns the stream and must close it.
	 */
	public static InputStream openStream(Context context, String assert_file) {
		AssetManager am = context.getResources().getAssets();
		InputStream is = null;

		try {
			is = am.open(assert_file);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return is;
	}

}
