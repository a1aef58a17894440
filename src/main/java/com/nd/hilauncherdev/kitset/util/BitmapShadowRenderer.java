/*
 * Builds a drop-shadow and glow image from a bitmap by working on its alpha mask.
 * createShadowBitmap pads the source onto a larger ARGB canvas, then the drawShadowWithPaint
 * pipeline runs. That pipeline extracts the alpha and blurs it outward, inverts it and blurs it
 * inward, then clears the padded bitmap. Into it go the inner shadow, the outer shadow and the
 * glow, each tinted by bitmapPaint. The single instance reuses one Canvas, several Paints and the
 * offset array across calls, so one render must finish before another starts.
 */
package com.nd.hilauncherdev.kitset.util;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.TableMaskFilter;
import android.util.Log;

/**
 * 图片投影渲染类
 * 
 */
public class BitmapShadowRenderer {

	/**
	 * Created lazily by getInstance; later calls return the same object and its shared drawing
	 * state.
	 */
	private static BitmapShadowRenderer instance;

	/**
	 * 密度
	 */
	public static final int densityScale;

	private final Paint bitmapPaint = new Paint();
	
	private final Paint blurPaint = new Paint();

	private final Paint erasePaint = new Paint();

	private final Paint shadowPaint = new Paint();
	
	/**
	 * 阴影范围
	 */
	public static final int shadowRadius;

	private static final BlurMaskFilter outerBlurLarge;

	private static final BlurMaskFilter outerBlurMedium;

	private static final BlurMaskFilter outerBlurSmall;

	private static final BlurMaskFilter outerBlurTiny;
	
	private static final BlurMaskFilter normalBlurTiny;
	
	private static final BlurMaskFilter normalBlurSmall;
	
	private static final BlurMaskFilter normalBlurMedium;
	
	private static final MaskFilter alphaClipTable;
	
	Canvas canvas;
	
	Matrix matrix;
	
	Paint drawPaint;

	private static final int LEVEL_SMALL = 0;

	private static final int LEVEL_MEDIUM = 1;

	private static final int LEVEL_LARGE = 2;

	private int[] offset = new int[2];

	static {
		// At density 2.0, densityScale is 2 and shadowRadius is 24; every blur radius below scales
		// the same way.
		float density = ScreenUtil.getDensity();
		Log.e("dev", "scale="+density);
		densityScale = (int) (1 * density);
		shadowRadius = (int) (12 * density);
        
		outerBlurLarge = new BlurMaskFilter(12 * density, BlurMaskFilter.Blur.OUTER);
		outerBlurMedium = new BlurMaskFilter(6 * density, BlurMaskFilter.Blur.OUTER);
		outerBlurSmall = new BlurMaskFilter(2 * density, BlurMaskFilter.Blur.OUTER);
		outerBlurTiny = new BlurMaskFilter(1 * density, BlurMaskFilter.Blur.OUTER);
		normalBlurMedium = new BlurMaskFilter(6 * density, BlurMaskFilter.Blur.NORMAL);
		normalBlurSmall = new BlurMaskFilter(4 * density, BlurMaskFilter.Blur.NORMAL);
		normalBlurTiny = new BlurMaskFilter(2 * density, BlurMaskFilter.Blur.NORMAL);
		alphaClipTable = TableMaskFilter.CreateClipTable(0, 200);
	}

	private BitmapShadowRenderer() {

		canvas = new Canvas();
		matrix = new Matrix();
		drawPaint = new Paint();
		
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setAntiAlias(true);

		blurPaint.setFilterBitmap(true);
		blurPaint.setAntiAlias(true);

		// DST_OUT removes destination pixels wherever this paint draws, which is how masks are cut
		// out of the blurred shadow.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		erasePaint.setFilterBitmap(true);
		erasePaint.setAntiAlias(true);

		// Any alpha extracted through shadowPaint goes through this clip table, which is the
		// default mask for drawShadowWithPaint.
		shadowPaint.setMaskFilter(TableMaskFilter.CreateClipTable(180, 255));
	}

	/**
	 * 取得单例
	 * 
	 * @return
	 */
	public static BitmapShadowRenderer getInstance() {
		if (instance == null) {
			instance = new BitmapShadowRenderer();
		}
		return instance;
	}

	/**
	 * 返回投影图片
	 * 
	 * @param bitmap
	 *            原图
	 * @param highlightColor
	 * @param dropShowColor
	 * 
	 * @return 加上投影和高光后的图片
	 */
	public Bitmap createShadowBitmap(Bitmap bitmap, int highlightColor, int dropShowColor) {
		// Total padding is split evenly. With shadowRadius 24, p is 34, so a 100x100 source
		// becomes 134x134 and is drawn at (17, 17), leaving room for the blur to spread.
		int p = shadowRadius + 10;
		Bitmap shadowBitmap = Bitmap.createBitmap(bitmap.getWidth() + p, bitmap.getHeight() + p, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(shadowBitmap);
		// A fresh matrix stops this translation from stacking on the one used by the previous
		// call.
		matrix = new Matrix();
		matrix.preTranslate(p / 2, p / 2);
		canvas.drawBitmap(bitmap, matrix, drawPaint);
		// The large level clears shadowBitmap and refills it with the shadow and glow layers built
		// from the pasted pixels.
		drawThickShadow(shadowBitmap, canvas, dropShowColor, highlightColor);
		return shadowBitmap;
	}

	public static float computeFadeAlpha(float deltaT) {
		// At deltaT 0 this gives 0.6^1.5, about 0.465, and it falls to 0 at deltaT 1.
		return (float) Math.pow(0.6f * (1 - deltaT), 1.5);
	}

	public static float computeEaseCurve(float srcScale) {
		// Scales of 0.95 and up return 1. For example, 0.475 gives 0.5^1.5, about 0.354.
		return srcScale < 0.95f ? (float) Math.pow(srcScale / 0.95f, 1.5) : 1.0f;
	}

	void drawOuterGlow(Bitmap bitmap, Canvas canvas, int highlightColor) {
		blurPaint.setMaskFilter(outerBlurMedium);
		// extractAlpha writes into offset how far the blurred result sits from the source origin,
		// usually negative, and the draw below uses it to line up.
		Bitmap alphaBitmap = bitmap.extractAlpha(blurPaint, offset);
		bitmapPaint.setMaskFilter(alphaClipTable);
		bitmapPaint.setAlpha(150);
		bitmapPaint.setColor(highlightColor);
		canvas.drawBitmap(alphaBitmap, offset[0], offset[1], bitmapPaint);
		alphaBitmap.recycle();
	}

	void drawBlurShadow(Bitmap src, Canvas dst, int dropShowColor, int glowColor, int level) {
		drawShadowWithPaint(src, dst, dropShowColor, glowColor, shadowPaint, level);
	}

	/**
	 * 
	 * @param src
	 *            原图
	 * @param dst
	 *            投影图片
	 * @param dropShowColor
	 *            投影颜色
	 * @param glowColor
	 *            高光颜色
	 * @param paint
	 *            画笔
	 * @param level
	 *            阴影所渲染的范围
	 */
	void drawShadowWithPaint(Bitmap src, Canvas dst, int dropShowColor, int glowColor, Paint paint, int level) {
		// A null paint falls back to shadowPaint. drawPaintShadow supplies a caller paint instead.
		Bitmap alphaBitmap = src.extractAlpha(paint == null ? shadowPaint : paint, offset);

		BlurMaskFilter outerBlur;

		// Outer blur by level: SMALL uses the 6-density radius, MEDIUM the 2-density radius and
		// LARGE the 12-density radius. Any other level throws.
		switch (level) {
		case LEVEL_SMALL:
			outerBlur = outerBlurMedium;
			break;
		case LEVEL_MEDIUM:
			outerBlur = outerBlurSmall;
			break;
		case LEVEL_LARGE:
			outerBlur = outerBlurLarge;
			break;
		default:
			throw new RuntimeException("Invalid blur thickness");
		}

		blurPaint.setMaskFilter(outerBlur);
		int[] outerOffset = new int[2];
		Bitmap outerBitmap = alphaBitmap.extractAlpha(blurPaint, outerOffset);

		// The glow is a thin outer ring, 2-density at LARGE and 1-density otherwise.
		if (level == LEVEL_LARGE) {
			blurPaint.setMaskFilter(outerBlurSmall);
		} else {
			blurPaint.setMaskFilter(outerBlurTiny);
		}

		int[] glowOffset = new int[2];
		Bitmap glowBitmap = alphaBitmap.extractAlpha(blurPaint, glowOffset);

		/* Invert the alpha mask */
		dst.setBitmap(alphaBitmap);
		// SRC_OUT with black makes the shape transparent and everything around it opaque, so the
		// next blur spreads inward from the edges.
		dst.drawColor(Color.BLACK, PorterDuff.Mode.SRC_OUT);

		BlurMaskFilter innerBlur;
		switch (level) {
		case LEVEL_SMALL:
			innerBlur = normalBlurSmall;
			break;
		case LEVEL_MEDIUM:
			innerBlur = normalBlurTiny;
			break;
		case LEVEL_LARGE:
			innerBlur = normalBlurMedium;
			break;
		default:
			throw new RuntimeException("Invalid blur thickness");
		}

		blurPaint.setMaskFilter(innerBlur);

		int[] shadowOffset = new int[2];
		Bitmap shadowBitmap = alphaBitmap.extractAlpha(blurPaint, shadowOffset);

		dst.setBitmap(shadowBitmap);

		/* Erase the inverted mask from the blurred shadow */
		dst.drawBitmap(alphaBitmap, -shadowOffset[0], -shadowOffset[1], erasePaint);

		// The blurred bitmap is larger than the mask by the negative offset. These strips on the
		// left and top are not covered by the erase and are cleared here.
		dst.drawRect(0, 0, -shadowOffset[0], shadowBitmap.getHeight(), erasePaint);
		dst.drawRect(0, 0, shadowBitmap.getWidth(), -shadowOffset[1], erasePaint);

		dst.setBitmap(src);
		// The source is wiped, so the finished bitmap holds only the three tinted layers below.
		dst.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		bitmapPaint.setColor(dropShowColor);
		// Alpha-only bitmaps drawn with a paint take the paint's colour, so the shadow color tints
		// both layers.
		dst.drawBitmap(shadowBitmap, shadowOffset[0], shadowOffset[1], bitmapPaint);
		dst.drawBitmap(outerBitmap, outerOffset[0], outerOffset[1], bitmapPaint);

		bitmapPaint.setColor(glowColor);
		dst.drawBitmap(glowBitmap, glowOffset[0], glowOffset[1], bitmapPaint);

		// All four intermediates are recycled; only src keeps the result.
		glowBitmap.recycle();
		outerBitmap.recycle();
		shadowBitmap.recycle();
		alphaBitmap.recycle();
	}

	void drawThickShadow(Bitmap src, Canvas dst, int dropShowColor, int glowColor) {
		drawBlurShadow(src, dst, dropShowColor, glowColor, LEVEL_LARGE);
	}

	void drawThinShadow(Bitmap src, Canvas dst, int dropShowColor, int glowColor) {
		drawBlurShadow(src, dst, dropShowColor, glowColor, LEVEL_SMALL);
	}

	void drawPaintShadow(Bitmap src, Canvas dst, int dropShowColor, int glowColor, Paint blurPaint) {
		drawShadowWithPaint(src, dst, dropShowColor, glowColor, blurPaint, LEVEL_MEDIUM);
	}

	void drawMediumShadow(Bitmap src, Canvas dst, int dropShowColor, int glowColor) {
		drawBlurShadow(src, dst, dropShowColor, glowColor, LEVEL_MEDIUM);
	}
}
