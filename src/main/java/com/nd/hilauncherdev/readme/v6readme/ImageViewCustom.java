/*
 * Draws a bitmap clipped to a rounded rectangle, optionally over a blurred one-eighth-scale copy,
 * with a second front bitmap centered on top. Each clipped pass paints a white rounded rectangle
 * into an offscreen layer and then the bitmap with SRC_IN, so only pixels inside the shape remain.
 * imageAlpha fades the main image while the front bitmap takes its complement, giving a crossfade.
 * setImageBitmap must run before the first draw, since onDraw always draws imageBitmap.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * ImageView控件，支持圆角及透明图片（非全透明）
 */
public class ImageViewCustom extends View {
	private Bitmap imageBitmap;
	private Bitmap frontBitmap;
	private Rect destRect = new Rect();
	private RectF roundRect = new RectF();
	Paint paint = new Paint();

	private PorterDuff.Mode porterDuffMode;
	private Xfermode xfermode;
	/**
	 * True when no blurred copy is expected; the main image is then kept at least half opaque.
	 */
	boolean useBlurFallback = false;
	private boolean blurEnabled = true;
	/**
	 * Negative sizes mean the front bitmap's box is derived from the view width at draw time.
	 */
	private int frontSampleWidth = -1;
	private int frontSampleHeight = -1;
	Bitmap blurredBitmap = null;

	public ImageViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageViewCustom(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		porterDuffMode = PorterDuff.Mode.SRC_IN;
		xfermode = new PorterDuffXfermode(porterDuffMode);
		paint.setColor(Color.WHITE);
	}

	public void setImageBitmap(Bitmap bmp) {
		imageBitmap = bmp;
		useBlurFallback = false;

		// Before API 14 blur is switched off for good and the fallback alpha applies.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			blurEnabled = false;
			useBlurFallback = true;
		}

		if (blurEnabled) {
			try {
				// Blurs a one-eighth copy, e.g. 800x480 becomes 100x60; any throwable from scaling
				// or the native call turns on the fallback instead.
				Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth() / 8, imageBitmap.getHeight() / 8, false);
				LauncherAnimationHelp.native_blur(bitmap, 3, 2, -1, -1);
				blurredBitmap = bitmap;
			} catch (Throwable t) {
				useBlurFallback = true;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		destRect.left = 0;
		destRect.right = getWidth();
		destRect.top = 0;
		destRect.bottom = getHeight();
		roundRect.set(0, 0, getWidth(), getHeight());

		if (blurredBitmap != null) {
			paint.setAlpha(255);
			// The offscreen layer makes SRC_IN composite against the mask only, not against
			// whatever is already on the canvas.
			int layerNo = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.drawRoundRect(roundRect, 10, 10, paint);
			paint.setXfermode(xfermode);
			canvas.drawBitmap(blurredBitmap, null, destRect, paint);
			paint.setXfermode(null);
			canvas.restoreToCount(layerNo);
		}

		{
			paint.setAlpha(255);
			int layerNo = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.drawRoundRect(roundRect, 10, 10, paint);
			paint.setXfermode(xfermode);

			// Fallback maps alpha into 127..254: imageAlpha 0 gives 127 and 255 gives 254.
			int alpha = imageAlpha;
			if (useBlurFallback) // 无模糊底图时至少保持半透明
				alpha = (int) (alpha * 0.5f + 127);
			paint.setAlpha(alpha);

			canvas.drawBitmap(imageBitmap, null, destRect, paint);
			paint.setXfermode(null);
			canvas.restoreToCount(layerNo);
		}

		// Default box is a third of the view wide, with height from the aspect ratio; a 300 px
		// view and a 100x50 front bitmap give 100x50.
		int width = frontSampleWidth >= 0 ? frontSampleWidth : getWidth() / 3;
		int height = frontSampleHeight >= 0 ? frontSampleHeight : (int) (width * frontAspectRatio);
		if (frontBitmap != null) {
			// Complementary alpha: imageAlpha 255 hides the front bitmap, 0 shows it fully.
			paint.setAlpha(255 - imageAlpha);
			destRect.left = getWidth() / 2 - width / 2;
			destRect.right = destRect.left + width;
			destRect.top = getHeight() / 2 - height / 2;
			destRect.bottom = destRect.top + height;
			canvas.drawBitmap(frontBitmap, null, destRect, paint);
		}
	}

	int imageAlpha = 255;

	public void setImageAlpha(int value) {
		imageAlpha = value;
	}

	public void setFrontBitmap(Bitmap frontbmp) {
		frontBitmap = frontbmp;
		frontAspectRatio = frontBitmap.getHeight() / (float) frontBitmap.getWidth();
	}

	public void setFrontBitmapWidthSample(int size) {
		// Needs a laid-out width and a front bitmap already set; e.g. width 600, size 4 and ratio
		// 1.5 give 150x225.
		if (size > 0 && 0 != frontAspectRatio) {
			frontSampleWidth = getWidth() / size;
			frontSampleHeight = (int) (frontSampleWidth * frontAspectRatio);
		}
	}

	float frontAspectRatio = 0;
}
