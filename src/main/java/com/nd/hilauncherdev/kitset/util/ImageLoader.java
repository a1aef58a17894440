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
		// A null imageView is rejected here. An IllegalArgumentException raised inside the load
		// call is only printed.
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			// Failures are logged and swallowed, so the view is left as it was.
			com.bumptech.glide.n.c(context).a(imagePath).d(placeholderResourceId).j(loadingErrorResourceId).f().a(imageView);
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
			com.bumptech.glide.n.c(context).a(uri).d(R.drawable.theme_shop_v6_theme_no_find_small).a(isNeedResize).j(R.drawable.theme_shop_v6_theme_no_find_small).f().a(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public static void loadImageFile(final Context context, ImageView imageView, File file) {
		if (imageView == null) {
			throw new IllegalArgumentException("argument error");
		}
		try {
			com.bumptech.glide.n.c(context).a(file).f().a(imageView);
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
			com.bumptech.glide.n.c(context).a(uri).f().a(isNeedResize).a(imageView);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads "res:&lt;id&gt;" resources, http urls and files on external storage; other uris are ignored.
	 */
	public static void loadImageSmart(final Context context, ImageView imageView, String uri, boolean isNeedResize) {
		// Null or empty uris return at once. Uris matching none of the three prefixes are ignored.
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		if (uri.startsWith("res:")) {
			// Integer.parseInt runs outside the try. A non-numeric id therefore throws
			// NumberFormatException to the caller.
			int resId = Integer.parseInt(uri.substring(4));
			try {
				com.bumptech.glide.n.c(context).a(Integer.valueOf(resId)).f().a(isNeedResize).g().h().a(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (uri.startsWith("http")) {
			try {
				com.bumptech.glide.n.c(context).a(uri).f().a(isNeedResize).g().h().a(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} else if (uri.startsWith(Environment.getExternalStorageDirectory().getPath())) {
			try {
				com.bumptech.glide.n.c(context).a(new File(uri)).f().a(isNeedResize).h().g().a(imageView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadImageSmartDefault(final Context context, ImageView imageView, String uri) {
		loadImageSmart(context, imageView, uri, false);
	}
	
	public static void clearImageMemory(final Context context) {
		// A null context is skipped, and any exception from clearing is only printed.
		if (context != null) {
            try {
            	com.bumptech.glide.n.c(context).c();
        	} catch (Exception e) {
				e.printStackTrace();
			} 
		}	
	}
	
}
