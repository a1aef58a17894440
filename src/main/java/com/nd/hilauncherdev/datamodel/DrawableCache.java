/*
 * Singleton that decodes a set of fixed drawable resources on first use and holds each one through
 * its own weak reference. The bitmaps can be reclaimed when memory runs low and are decoded again
 * on the next request. Every getBitmapN method follows the same two steps: create the reference on
 * first use, then decode again if the referent has been cleared. getSupportBitmap does no caching
 * here and hands the call to LauncherBitmapSupport.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.launcher.support.LauncherBitmapSupport;

import java.lang.ref.WeakReference;

/**
 * 
 * Bitmap对象的缓存管理器
 */
public class DrawableCache {
	
	private static DrawableCache instance;
	private DrawableCache() {
		
	}
	
	public static DrawableCache getInstance() {
		if (instance == null) {
			instance = new DrawableCache();
		}
		return instance;
	}
	
	/**
	 * Fields and getters are paired by the code, not by number: getBitmap2 uses bitmapRef3 and
	 * getBitmap3 uses bitmapRef2.
	 */
	private WeakReference bitmapRef1;
	private WeakReference bitmapRef2;
	private WeakReference bitmapRef3;
	private WeakReference bitmapRef4;
	private WeakReference bitmapRef5;
	private WeakReference bitmapRef6;
	private WeakReference bitmapRef7;
	private WeakReference bitmapRef8;
	
	/**
	 * Each call goes straight to LauncherBitmapSupport; nothing is stored in this class.
	 */
	public Bitmap getSupportBitmap(Resources res) {
		return LauncherBitmapSupport.getInstance().getBitmap(res);
	}
	
	public Bitmap getBitmap1(Resources res) {
		if (bitmapRef1 == null) {
			// decodeResource returns null when the resource cannot be decoded; the check below
			// then tries once more straight away.
			bitmapRef1 = new WeakReference(BitmapFactory.decodeResource(res, 2130837670));
		}
		// This runs both after a garbage collection cleared the bitmap and right after a first
		// decode that gave null. In either case one new decode is made and its result is returned,
		// which may still be null.
		if (bitmapRef1.get() == null) {
			bitmapRef1.clear();
			bitmapRef1 = null;
			bitmapRef1 = new WeakReference(BitmapFactory.decodeResource(res, 2130837670));
		}
		return (Bitmap)bitmapRef1.get();
	}
	
	public Bitmap getBitmap2(Resources res) {
		// This method reads and writes bitmapRef3, not bitmapRef2.
		if (bitmapRef3 == null) {
			bitmapRef3 = new WeakReference(BitmapFactory.decodeResource(res, 2130839476));
		}
		if (bitmapRef3.get() == null) {
			bitmapRef3.clear();
			bitmapRef3 = null;
			bitmapRef3 = new WeakReference(BitmapFactory.decodeResource(res, 2130839476));
		}
		return (Bitmap)bitmapRef3.get();
	}
	
	public Bitmap getBitmap3(Resources res) {
		// This method reads and writes bitmapRef2, not bitmapRef3.
		if (bitmapRef2 == null) {
			bitmapRef2 = new WeakReference(BitmapFactory.decodeResource(res, 2130838929));
		}
		if (bitmapRef2.get() == null) {
			bitmapRef2.clear();
			bitmapRef2 = null;
			bitmapRef2 = new WeakReference(BitmapFactory.decodeResource(res, 2130838929));
		}
		return (Bitmap)bitmapRef2.get();
	}
	
	public Bitmap getBitmap4(Resources res) {
		if (bitmapRef4 == null) {
			bitmapRef4 = new WeakReference(BitmapFactory.decodeResource(res, 2130838544));
		}
		if (bitmapRef4.get() == null) {
			bitmapRef4.clear();
			bitmapRef4 = null;
			bitmapRef4 = new WeakReference(BitmapFactory.decodeResource(res, 2130838544));
		}
		return (Bitmap)bitmapRef4.get();
	}
	
	public Bitmap getBitmap5(Resources res) {
		if (bitmapRef5 == null) {
			bitmapRef5 = new WeakReference(BitmapFactory.decodeResource(res, 2130838713));
		}
		if (bitmapRef5.get() == null) {
			bitmapRef5.clear();
			bitmapRef5 = null;
			bitmapRef5 = new WeakReference(BitmapFactory.decodeResource(res, 2130838713));
		}
		return (Bitmap)bitmapRef5.get();
	}
	
	public Bitmap getBitmap6(Resources res) {
		if (bitmapRef6 == null) {
			bitmapRef6 = new WeakReference(BitmapFactory.decodeResource(res, 2130838714));
		}
		if (bitmapRef6.get() == null) {
			bitmapRef6.clear();
			bitmapRef6 = null;
			bitmapRef6 = new WeakReference(BitmapFactory.decodeResource(res, 2130838714));
		}
		return (Bitmap)bitmapRef6.get();
	}
	
	/**
	 * Unlike the other getters, this one takes a Context and looks up its Resources on every
	 * decode.
	 */
	public Bitmap getBitmap7(Context context) {
		if (bitmapRef7 == null) {
			bitmapRef7 = new WeakReference(BitmapFactory.decodeResource(context.getResources(), 2130837969));
		}
		if (bitmapRef7.get() == null) {
			bitmapRef7.clear();
			bitmapRef7 = null;
			bitmapRef7 = new WeakReference(BitmapFactory.decodeResource(context.getResources(), 2130837969));
		}
		return (Bitmap)bitmapRef7.get();
	}

}
