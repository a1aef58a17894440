/*
 * Thin wrappers around Glide that load images into an ImageView with centerCrop, optional
 * placeholder or error drawables, and a memory-cache flag. Every method catches and prints an
 * IllegalArgumentException thrown by Glide instead of passing it on. The non-smart loaders reject
 * a null ImageView up front. loadImageSmart picks the Glide source from the uri's prefix.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalneno.android.launcher91.commonlibrary.R;

import java.io.File;

/**
 * ImageLoader
 * 
 */
public class ImageLoader {

	public static void loadImageWithPlaceholder(
			final Context context, ImageView imageView, String imagePath,
			int placeholderResourceId, int loadingErrorResourceId) {
		// A null view fails fast here, before Glide is called.
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			com.bumptech.glide.Glide.with(context).load(imagePath).placeholder(placeholderResourceId).error(loadingErrorResourceId).centerCrop().into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	public static void loadImage(final Context context,
			ImageView imageView, String uri) {
		loadImageWithFlag(context, imageView, uri, false);
	}

	public static void loadImageWithFlag(final Context context,
			ImageView imageView, String uri, boolean isNeedResize) {
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			// The flag goes to skipMemoryCache, so true bypasses Glide's memory cache. The same
			// small drawable serves as placeholder and error image.
			com.bumptech.glide.Glide.with(context).load(uri).placeholder(R.drawable.theme_shop_v6_theme_no_find_small).skipMemoryCache(isNeedResize).error(R.drawable.theme_shop_v6_theme_no_find_small).centerCrop().into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public static void loadImageFile(final Context context, ImageView imageView, File file) {
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			// No placeholder or error drawable is set, so on failure the view keeps whatever Glide
			// leaves there.
			com.bumptech.glide.Glide.with(context).load(file).centerCrop().into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public static void loadImageOriginal(final Context context, ImageView imageView, String uri) {
		loadImageOriginalWithFlag(context, imageView, uri, false);
	}

	public static void loadImageOriginalWithFlag(final Context context, ImageView imageView, String uri, boolean isNeedResize) {
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			// Same as loadImageWithFlag but with no placeholder or error drawable.
			com.bumptech.glide.Glide.with(context).load(uri).centerCrop().skipMemoryCache(isNeedResize).into(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads "res:&lt;id&gt;" resources, http urls and files on external storage; other uris are ignored.
	 */
	public static void loadImageSmart(final Context context, ImageView imageView, String uri, boolean isNeedResize) {
		// Null or empty uris return without touching the view.
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		if (uri.startsWith("res:")) {
			// For "res:2130837504" the id after the 4-character prefix is parsed. A non-numeric
			// suffix throws NumberFormatException, which the catch below does not cover.
			int resId = Integer.parseInt(uri.substring(4));
			try {
				com.bumptech.glide.Glide.with(context).load(Integer.valueOf(resId)).centerCrop().skipMemoryCache(isNeedResize).fitCenter().crossFade().into(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (uri.startsWith("http")) {
			try {
				com.bumptech.glide.Glide.with(context).load(uri).centerCrop().skipMemoryCache(isNeedResize).fitCenter().crossFade().into(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (uri.startsWith(Environment.getExternalStorageDirectory().getPath())) {
			try {
				com.bumptech.glide.Glide.with(context).load(new File(uri)).centerCrop().skipMemoryCache(isNeedResize).crossFade().fitCenter().into(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadImageSmartDefault(final Context context, ImageView imageView, String uri) {
		loadImageSmart(context, imageView, uri, false);
	}
	
	public static void clearImageMemory(final Context context) {
		if (context != null) {
            try {
            	// Calls onDestroy on the context's request manager; any exception is printed and
            	// ignored, and a null context is skipped.
            	com.bumptech.glide.Glide.with(context).onDestroy();
        	} catch (Exception e) {
				e.printStackTrace();
			} 
		}	
	}
	
}
