/*
 * Static screen helpers: screen dimensions from the default display, turned to portrait so the
 * first value is the short side; size and density checks built on getScreenSize and getDensity; dp
 * and sp to pixel conversions; and capture of a view's drawing cache. Most checks read the display
 * again on every call, through the application context from LauncherConstants, and fall back to
 * defaults when that context is null.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class ScreenUtil {
	
	/**
	 * Density thresholds: isLargeLowDensity uses below 2.5, isTabletLowDensity uses below 3.0, and
	 * isWideLowDensity uses at or below 1.5.
	 */
	public static final float densityLowLimit = 2.5f;
	public static final float densityHigh = 3.0f;
	public static final float densityMid = 1.5f;
	
	/**
	 * getStatusBarHeight returns this fixed value and never asks the system.
	 */
	private static final int statusBarHeight = 25;
	private static final int iconSizeDp = 48;
	/**
	 * Package-visible; it is the default width in getScreenSize and the basis of the wide and
	 * large screen checks.
	 */
	static final int baseWidth = 720;
	private static final int tabletHeight = 960;
	private static final int specialWidth = 640;

    /**
     * Filled on the first dpToPx or spToPx call, where 0 means not read yet; they are never
     * refreshed afterwards.
     */
    private static float cachedDensity = 0.0f;
    private static float cachedScaledDensity = 0.0f;

	/**
	 * Metrics information for the default display for the current Context
	 */
	public static DisplayMetrics getMetrics() {
		// With no context the returned metrics keep their zero fields, so getDensity and
		// getIconSize both return 0.
		DisplayMetrics metrics = new DisplayMetrics();
		Context ctx = LauncherConstants.getApplicationContext();
		if (ctx == null) {
			Log.e("ScreenUtil.getMetrics", "ApplicationContext is null!");
		} else {
			Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			display.getMetrics(metrics);
			// Swaps the sides when needed so width is always the shorter one: a 1280x720 landscape
			// display becomes 720x1280.
			boolean isPortrait = display.getWidth() < display.getHeight() ? true : false;
			int width = isPortrait ? display.getWidth() : display.getHeight();
			int height = isPortrait ? display.getHeight() : display.getWidth();
			metrics.widthPixels = width;
			metrics.heightPixels = height;
		}
		return metrics;
	}

	/**
	 * 系统字体大小不是默认值时, 按字号定下的文字高度与实际不符, 需要重新测量
	 */
	public static boolean needReMeasure() {
		DisplayMetrics metrics = getMetrics();
		// scaledDensity is density times the user font scale, so the two differ whenever the font
		// scale is not 1.
		return metrics.scaledDensity != metrics.density;
	}

	public static float getDensity() {
		DisplayMetrics displayMetrics = getMetrics();
		return displayMetrics.density;
	}

	public static int getIconSize() {
		float density = getDensity();
		// The result is truncated: density 2.0 gives 96 px, and density 1.33 gives 63.
		return (int) (density * iconSizeDp);
	}

	public static int getStatusBarHeight() {
		return statusBarHeight;
	}

	public static int[] getDoubleWidthScreenSize() {
		int[] screenSize = getScreenSize();
		return new int[] { screenSize[0] * 2, screenSize[1] };
	}

	public static int[] getScreenSize() {
		// Falls back to 720x1280 when there is no context or reading the display throws.
		int[] screen = new int[] { baseWidth, 1280 };
		try {
			Context ctx = LauncherConstants.getApplicationContext();
			if (ctx == null) {
				Log.e("ScreenUtil.getScreenWH", "ApplicationContext is null!");
			} else {
				Display display = ((WindowManager) ctx
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				boolean isPortrait = display.getWidth() < display.getHeight() ? true
						: false;
				int width = isPortrait ? display.getWidth()
						: display.getHeight();
				int height = isPortrait ? display.getHeight() : display
						.getWidth();
				screen[0] = width;
				screen[1] = height;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screen;
	}
	
	public static boolean isMediumScreen(){
		int screenWidth = getScreenSize()[0];
		return screenWidth >=480;
	}
	
	public static boolean isTabletScreen(){
		int[] screen =getScreenSize();
		// Height must be at least 960 and width must not be exactly 640: 640x960 fails the check,
		// while 600x1024 passes.
		return screen[1]>=tabletHeight && screen[0]!= specialWidth;
	}

	public static boolean isTabletLowDensity(){
		return isTabletScreen() && getDensity() < densityHigh;
	}

	public static boolean isLargeScreen(){
		int screenWidth = getScreenSize()[0];
		// Integer division gives 720 / 3 * 4 = 960, so only widths above 960 count as large.
		return screenWidth >baseWidth / 3 * 4;
	}

	public static boolean isLargeLowDensity(){
		return isLargeScreen() && getDensity() < densityLowLimit;
	}

	public static boolean isWideScreen(){
		int screenWidth = getScreenSize()[0];
		return screenWidth >= baseWidth;
	}

    public static boolean isWideLowDensity(){
        return isWideScreen() && getDensity() <= densityMid;
    }

	public static boolean isSmallWidthScreen(){
		int screenWidth = getScreenSize()[0];
		return screenWidth < 320;
	}

	public static boolean isScreen320x480(){
		int[] screen =getScreenSize();
		return screen[0]==320 && screen[1]== 480;
	}

	public static boolean isScreen720x1280(){
		int[] screen =getScreenSize();
		return screen[0]==720 && screen[1]== 1280;
	}
	
	/**
	 * Unlike getScreenSize, this reads the resource metrics for the current orientation and picks
	 * the side from the configuration: a landscape 1280x720 returns heightPixels, which is 720.
	 */
	public static int getShortSide(Context context) {
		DisplayMetrics dm = getDisplayMetrics2(context);
		boolean landscape = isLandscape(context);
		return (landscape ? dm.heightPixels : dm.widthPixels);
	}

	public static int getLongSide(Context context) {
		DisplayMetrics dm = getDisplayMetrics2(context);
		boolean landscape = isLandscape(context);
		return (landscape ? dm.widthPixels : dm.heightPixels);
	}

	public static DisplayMetrics getDisplayMetrics2(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static boolean isLandscape(Context context) {
		Configuration mConfiguration = context.getResources().getConfiguration();
		int ori = mConfiguration.orientation;
		return ori == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Turns on caching with a transparent background for a moment, copies the cache into its own
	 * bitmap, then destroys the cache and restores the view's flags. It returns null if the cache
	 * could not be built or the copy threw, for example on running out of memory.
	 */
	public static Bitmap captureView(View view) {
		// If the view is already drawn on something, we need to clear it
		view.clearFocus();
		view.setPressed(false);
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);
		
		// Reset the drawing cache background color to fully transparent
		// for the duration of this operation
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		// A cache built with a non-transparent background is thrown away so that the rebuild uses
		// the transparent color.
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		if (cacheBitmap == null) {
			return null;
		}
		
		Bitmap bitmap = null;
		try {
			// The copy is needed because destroyDrawingCache below releases the cache bitmap.
			bitmap = Bitmap.createBitmap(cacheBitmap);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Restore the view
		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}
	
	/**
	 * Returns the view's existing cache if there is one; otherwise it turns on caching and builds
	 * it. Unlike captureView it leaves those settings changed, and the bitmap it returns is the
	 * view's own cache, which may be null.
	 */
	public static Bitmap getDrawingCacheBitmap(View view) {
		Bitmap b = view.getDrawingCache();
		if (b == null) {
			// If the view is already drawn on something, we need to clear it
			view.clearFocus();
			view.setPressed(false);
			view.setWillNotCacheDrawing(false);
			view.setDrawingCacheEnabled(true);
			if (view.getDrawingCacheBackgroundColor() != 0) {
				view.destroyDrawingCache();
				view.setDrawingCacheBackgroundColor(0);
			}
			view.buildDrawingCache();
			b = view.getDrawingCache();
		if(b == null){
			b = null;
		}
		}
		return b;
	}

    /**
     * config density value to px value
     */
    public static int dpToPx(Context context, float dpValue){
        int pxValue = 0;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        if( cachedDensity > 0 ){
            pxValue = (int) (cachedDensity * dpValue + 0.5f);
        }else{
            cachedDensity = context.getResources().getDisplayMetrics().density;
            pxValue = (int) (cachedDensity * dpValue + 0.5f);
        }

        return pxValue;
    }

    public static int spToPx(Context context, float spValue) {
        int pxValue = 0;
        if(cachedScaledDensity > 0){
            pxValue = (int) (cachedScaledDensity * spValue + 0.5f);
        }else {
            // Same rounding as dpToPx, using the scaled density, so the user font scale is
            // included.
            cachedScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            pxValue = (int) (cachedScaledDensity * spValue + 0.5f);
        }
        return pxValue;
    }

    /**
     * Measures with the width fixed to the short side and the height unbounded, then writes the
     * measured height into the view's layout params, which must not be null.
     */
    public static void measureAndFixHeight(Context context, View v) {
        int width = getShortSide( context );

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);

        v.measure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = measuredHeight;
    }

    /**
     * 是否大屏幕低分屏
     */
    public static boolean isBigScreenLowDpi() {
        Context ctx = LauncherConstants.getApplicationContext();
        if (ctx == null) {
            Log.e("ScreenUtil.isBigScreenLowDip", "ApplicationContext is null!");
            return false;
        } else {
            Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth(); // 屏幕宽度（像素）
            int height = display.getHeight(); // 屏幕高度（像素）
            DisplayMetrics metric = ctx.getResources().getDisplayMetrics();

            // Width divided by xdpi is a float division, giving inches; 800x1280 at 160 dpi gives
            // 5 and 8, and sqrt(25 + 64) is about 9.4 inches.
            double x = Math.pow(width / metric.xdpi, 2);
            double y = Math.pow(height / metric.ydpi, 2);
            // 屏幕尺寸
            double screenInches = Math.sqrt(x + y);

            // True only for a diagonal above 6 inches with densityDpi below 240.
            return screenInches > 6 && metric.densityDpi < 240;
        }
    }

    /**
     * 是否pad类型的屏幕，判断依据：dp换算出来的横向像素密度与真正的横向像素密度不同
     */
    public static boolean isPadLikeScreen(Context ctx) {
        if (ctx == null) return false;
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth(); // 屏幕宽度（像素）
        int height = display.getHeight(); // 屏幕高度（像素）

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);

        // The density bucket must be above the measured xdpi by more than one eighth: densityDpi
        // 160 and xdpi 132 give 28 / 160 = 0.175, so a screen over 5 inches passes.
        return screenInches > 5
                && dm.densityDpi - dm.xdpi > 0
                && (dm.densityDpi - dm.xdpi) / dm.densityDpi > 0.125f;
    }
}
