/*
 * Singleton that holds the default bitmap from BitmapUtils behind a weak reference. The garbage
 * collector may reclaim the bitmap, and getBitmap then loads it again on the next call.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.lang.ref.WeakReference;

/**
 * 默认图标的缓存
 */
public class DefaultBitmapCache {
	
	private static DefaultBitmapCache instance;
	private DefaultBitmapCache() {}
	
	public static DefaultBitmapCache getInstance() {
		if (instance == null) {
			instance = new DefaultBitmapCache();
		}
		return instance;
	}
	
	private WeakReference bitmapRef;
	
	public Bitmap getBitmap(Resources res) {
		if (bitmapRef == null) {
			bitmapRef = new WeakReference(BitmapUtils.getDefaultBitmap(res));
		}
		// This covers both a bitmap that was collected and a first load that returned null. In
		// either case one more load is made, and its result is returned as is.
		if (bitmapRef.get() == null) {
			bitmapRef.clear();
			bitmapRef = null;
			bitmapRef = new WeakReference(BitmapUtils.getDefaultBitmap(res));
		}
		return (Bitmap)bitmapRef.get();
	}
}
