package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 位图转换、解码、回收与简单处理
 */
public class BitmapUtils {

	// ---------- 转换 ----------

	/** 按 drawable 固有尺寸画成位图 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		return drawableToBitmap(drawable, w, h);
	}

	static Bitmap drawableToBitmap(Drawable drawable, int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect old = new Rect(drawable.getBounds());
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		drawable.setBounds(old);
		return bitmap;
	}

	/** 按固有尺寸画成位图 */
	public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
		return drawableToBitmap(drawable);
	}

	public static Bitmap toBitmap(Drawable drawable) {
		return drawableToBitmap(drawable);
	}

	public static Bitmap fromDrawable(Drawable drawable) {
		return drawableToBitmap(drawable);
	}

	/** PNG 字节 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static byte[] drawableToBytes(Drawable drawable) {
		return bitmapToBytes(drawableToBitmap(drawable));
	}

	public static Bitmap bytesToBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Bitmap decode(byte[] data) {
		return bytesToBitmap(data);
	}

	/** 按目标宽高抽样解码 */
	public static Bitmap decodeBitmap(Uri uri, Context context, int width, int height) {
		InputStream in = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			FileUtils.closeQuietly(in);
			int sample = 1;
			while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			return null;
		} finally {
			FileUtils.closeQuietly(in);
		}
	}

	public static Bitmap decodeSampledResource(Context context, int resId, int sampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(context.getResources(), resId, opts);
	}

	/**
	 * Decodes the resource at the largest power-of-two reduction that still covers width x height.
	 */
	public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, opts);
		int sampleSize = 1;
		while (opts.outWidth / (sampleSize * 2) >= width && opts.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		return decodeSampledResource(context, resId, sampleSize);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(path);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			FileUtils.closeQuietly(out);
		}
	}

	// ---------- 默认图标 ----------

	public static Bitmap getDefaultIcon(Resources res) {
		return drawableToBitmap(res.getDrawable(android.R.drawable.sym_def_app_icon));
	}

	public static Bitmap getDefaultAppIcon(Resources res) {
		return getDefaultIcon(res);
	}

	public static Bitmap getDefaultBitmap(Resources res) {
		return getDefaultIcon(res);
	}

	// ---------- 几何 ----------

	/** 以 (centerX, centerY) 为中心、宽高为 width、height 的矩形 */
	public static Rect createCenteredRect(float centerX, float centerY, float width, float height) {
		return new Rect((int) (centerX - width / 2), (int) (centerY - height / 2), (int) (centerX + width / 2), (int) (centerY + height / 2));
	}

	// ---------- 处理 ----------

	/** 以 color 着色，保留透明度 */
	public static Bitmap tintBitmap(Bitmap src, int color) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	public static Bitmap toRoundCorner(Bitmap src, float radius) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);
		return out;
	}

	// ---------- 回收 ----------

	public static boolean isValidBitmap(Bitmap bitmap) {
		return bitmap != null && !bitmap.isRecycled();
	}

	public static boolean isValid(Bitmap bitmap) {
		return isValidBitmap(bitmap);
	}

	public static void recycle(Bitmap bitmap) {
		if (isValidBitmap(bitmap)) {
			bitmap.recycle();
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		recycle(bitmap);
	}

	/** 回收 BitmapDrawable 中的位图 */
	public static void recycle(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			recycle(((BitmapDrawable) drawable).getBitmap());
		}
	}

	public static void recycleDrawable(Drawable drawable) {
		recycle(drawable);
	}

	public static void releaseDrawable(Drawable drawable) {
		recycle(drawable);
	}
}
