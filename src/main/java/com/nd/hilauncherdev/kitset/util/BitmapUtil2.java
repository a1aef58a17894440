package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 图标位图：统一尺寸，叠加主题的图标底板、蒙板与前景
 */
public class BitmapUtil2 {

	/** 画成图标大小的位图 */
	public static Bitmap createIconBitmap(Drawable drawable, Context context) {
		int size = LauncherDimens.getIconSize(context);
		return BitmapUtils.drawableToBitmap(drawable, size, size);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		return BitmapUtils.drawableToBitmap(drawable);
	}

	public static Bitmap toBitmap(Drawable drawable) {
		return BitmapUtils.drawableToBitmap(drawable);
	}

	/** withStyle 为真时叠加主题图标样式 */
	public static Bitmap drawableToBitmap(Drawable drawable, Context context, boolean withStyle) {
		Bitmap icon = createIconBitmap(drawable, context);
		return withStyle ? applyIconStyle(icon, context) : icon;
	}

	/** 画成 size 见方的位图 */
	public static Bitmap drawableToBitmap(Drawable drawable, Context context, int size) {
		return BitmapUtils.drawableToBitmap(drawable, size, size);
	}

	/** 缩放到图标大小 */
	public static Bitmap adjustIcon(Bitmap icon, Context context) {
		int size = LauncherDimens.getIconSize(context);
		if (icon == null || (icon.getWidth() == size && icon.getHeight() == size)) {
			return icon;
		}
		return Bitmap.createScaledBitmap(icon, size, size, true);
	}

	public static Bitmap adjustIcon(Drawable drawable, Context context) {
		return createIconBitmap(drawable, context);
	}

	/** 底板、蒙板裁剪后的图标、前景依次叠加；主题未设置时原样返回 */
	public static Bitmap applyIconStyle(Bitmap icon, Context context) {
		if (icon == null || (AppContext.iconMask == null && AppContext.iconBackground == null && AppContext.iconFrontground == null)) {
			return icon;
		}
		int size = LauncherDimens.getIconSize(context);
		Rect dst = new Rect(0, 0, size, size);
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		if (BitmapUtils.isValidBitmap(AppContext.iconBackground)) {
			canvas.drawBitmap(AppContext.iconBackground, null, dst, paint);
		}
		Bitmap body = icon;
		if (BitmapUtils.isValidBitmap(AppContext.iconMask)) {
			body = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(body);
			c.drawBitmap(AppContext.iconMask, null, dst, paint);
			Paint in = new Paint(paint);
			in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			c.drawBitmap(icon, null, dst, in);
		}
		canvas.drawBitmap(body, null, dst, paint);
		if (BitmapUtils.isValidBitmap(AppContext.iconFrontground)) {
			canvas.drawBitmap(AppContext.iconFrontground, null, dst, paint);
		}
		return out;
	}

	public static Bitmap decorateIcon(Bitmap icon, Context context) {
		return applyIconStyle(icon, context);
	}

	/** 缩放到图标大小并叠加主题样式 */
	public static Bitmap processIcon(Bitmap icon, Context context) {
		return applyIconStyle(adjustIcon(icon, context), context);
	}

	public static Bitmap getDefaultIcon(Resources res) {
		return BitmapUtils.getDefaultIcon(res);
	}

	public static Bitmap getDefaultAppIcon(Resources res) {
		return BitmapUtils.getDefaultIcon(res);
	}

	public static InputStream decodeInputStream(byte[] data) {
		return new ByteArrayInputStream(data);
	}

	public static Rect getRectByCenter(int centerX, int centerY, float width, float height) {
		return BitmapUtils.createCenteredRect(centerX, centerY, width, height);
	}
}
