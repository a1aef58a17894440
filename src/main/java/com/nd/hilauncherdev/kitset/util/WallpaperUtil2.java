package com.nd.hilauncherdev.kitset.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;


/**
 * The current wallpaper as a bitmap, the part of it behind a screen, a blurred copy, and setting
 * a picture file as wallpaper.
 */
public class WallpaperUtil2 {

	private static final String TAG = "WallpaperUtil2";

	/** How much the blur shrinks the picture before stretching it back. */
	private static final int BLUR_FACTOR = 8;

	/**
	 * The current wallpaper reduced by sample (1 keeps its size); null for a live wallpaper or
	 * when it can't be read.
	 */
	public static Bitmap invokeGetWallpaperInLauncherAnimationHelp(int sample) {
		Context context = AppContext.getApplicationContext();
		if (context == null) {
			return null;
		}
		try {
			WallpaperManager manager = WallpaperManager.getInstance(context);
			if (manager.getWallpaperInfo() != null) {
				return null;
			}
			Drawable drawable = manager.getDrawable();
			if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
				return null;
			}
			int s = Math.max(1, sample);
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() / s, drawable.getIntrinsicHeight() / s,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (Throwable e) {
			Log.w(TAG, e.toString());
			return null;
		}
	}

	/**
	 * The part of the wallpaper behind screen currentScreen (from 1) of screenCount, at the
	 * screen's shape: the wallpaper is scaled to the screen's height and scrolls across the
	 * screens, one screen showing its middle.
	 */
	public static Bitmap getCurrentScreenImage(Context context, Bitmap wallpaper, int currentScreen, int screenCount) {
		int[] screen = ScreenUtil.getScreenSize();
		float scale = (float) screen[1] / wallpaper.getHeight();
		int width = Math.min(wallpaper.getWidth(), Math.round(screen[0] / scale));
		int room = wallpaper.getWidth() - width;
		int left = screenCount > 1 ? room * (Math.max(1, Math.min(currentScreen, screenCount)) - 1) / (screenCount - 1)
				: room / 2;
		Bitmap result = Bitmap.createBitmap(screen[0], screen[1], Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(wallpaper, new Rect(left, 0, left + width, wallpaper.getHeight()),
				new Rect(0, 0, screen[0], screen[1]), null);
		return result;
	}

	/**
	 * A blurred copy: shrunk and stretched back with filtering. Null for null.
	 */
	public static Bitmap invokeGetBlurWallpaperInLauncherAnimationHelp(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / BLUR_FACTOR),
				Math.max(1, bitmap.getHeight() / BLUR_FACTOR), true);
		return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
	}

	public static void applyWallpaperDirectly(Context context, String path) {
		PathUtil.applyWallpaper(context, path);
	}
}
