/*
 * Draws the same round download button, but driven by an explicit download state rather than by
 * progress alone. start, pause, complete and fail set the state and post a redraw; complete and
 * fail also reset the progress. setProgress only changes the ring's sweep and logs the value.
 * onDraw draws the background, then a white arc masked by the progress bitmap while downloading or
 * paused, then the icon: the pause icon while downloading, the apply icon when complete, and the
 * start icon otherwise. A new view starts in the pre-download state.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ThemeFloatingButtonView extends View {

	/**
	 * These are the state codes held in DOWN_STATE and returned by getDownloadState. A state
	 * outside this set draws like NONE.
	 */
	public static final int DOWN_TYPE_NONE = 0x00;

	public static final int DOWN_TYPE_PREDOWN = 0x01;

	public static final int DOWN_TYPE_DOWNING = 0x02;

	public static final int DOWN_TYPE_PAUSE = 0x03;

	public static final int DOWN_TYPE_COMPLETE = 0x04;

	/**
	 * Percentage used only for the ring's sweep angle; it is not range-checked here.
	 */
	private int mPprogress = 0;

	private RectF mOval = new RectF();
	private Paint mArcpaint = new Paint();

	/**
	 * Static and shared by all instances; each construction reloads them.
	 */
	private static Drawable mPauseDrawable;
	private static Drawable mApplyDrawable;
	private static Drawable mDownloadDrawable;
	private static Bitmap mProgressDrawable;
	private static Drawable mBg;
	private Rect mDestRect;
	private Paint mBasePaint;
	private int DOWN_STATE = DOWN_TYPE_PREDOWN;
	private PorterDuffXfermode mMode;

	public ThemeFloatingButtonView(Context context) {
		super(context);
		mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		mDestRect = new Rect();
		init(context);
	}

	public ThemeFloatingButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		mDestRect = new Rect();
		init(context);
	}

	public ThemeFloatingButtonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
		mDestRect = new Rect();
		init(context);
	}

	private void init(Context context) {
		mArcpaint.setAntiAlias(true);
		mArcpaint.setStrokeWidth(ScreenUtil.dpToPx(context, 2));
		mArcpaint.setStyle(Paint.Style.STROKE);

		mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBasePaint.setAntiAlias(true);
		mBasePaint.setDither(true);

		mPauseDrawable = getResources().getDrawable(R.drawable.ic_ts_download_pause);
		mApplyDrawable = getResources().getDrawable(R.drawable.ic_ts_download_apply);
		mDownloadDrawable = getResources().getDrawable(R.drawable.ic_ts_download_start);
		mProgressDrawable = BitmapFactory.decodeResource(getResources(),R.drawable.ic_ts_download_progress);
        mBg = getResources().getDrawable(R.drawable.ic_ts_download_bg);
		// The final stroke width is half the progress bitmap's width.
		mArcpaint.setStrokeWidth(mProgressDrawable.getWidth() / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mBg.setBounds(0, 0, getWidth(), getHeight());
		mBg.draw(canvas);

		mDestRect.set(0, 0, getWidth(), getHeight());

		int actualDiameter = getActualWidth();
		int offset = ScreenUtil.dpToPx(getContext(), 3);

		int radius = actualDiameter / 2 - offset;
		int centerx = getWidth() / 2;
		int centery = getHeight() / 2;
		// The float cast avoids integer division; progress 50 gives a 180-degree sweep.
		float angle = 360 * ((float)mPprogress / 100);// 扫过角度

		Drawable iconDraw;
		boolean showArc;
		if (DOWN_STATE == DOWN_TYPE_PREDOWN) {
			iconDraw = mDownloadDrawable;
			showArc = false;
		} else if (DOWN_STATE == DOWN_TYPE_DOWNING) {
			iconDraw = mPauseDrawable;
			showArc = true;
		} else if (DOWN_STATE == DOWN_TYPE_PAUSE) {
			// Paused keeps the partial ring visible but shows the start icon instead of the pause
			// icon.
			iconDraw = mDownloadDrawable;
			showArc = true;
		} else if (DOWN_STATE == DOWN_TYPE_COMPLETE) {
			iconDraw = mApplyDrawable;
			showArc = false;
		} else {
			//暂无状态
			iconDraw = mDownloadDrawable;
			showArc = false;
		}

		if (showArc) {
			mOval.set(centerx - radius, centery - radius, centerx + radius,
					centery + radius);
			// 绘制进度
			mArcpaint.setColor(Color.WHITE);
			// The arc is drawn in its own layer so the SRC_IN bitmap draw that follows is clipped
			// to the arc only.
			int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), mBasePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
					| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			canvas.drawArc(mOval, -90, angle, false, mArcpaint);

			mBasePaint.setXfermode(mMode);
			canvas.drawBitmap(mProgressDrawable, null, mDestRect, mBasePaint);

			// Clears SRC_IN from mBasePaint, which is also the layer paint, before the layer is
			// composited back.
			mBasePaint.setXfermode(null);
			canvas.restoreToCount(layerId);
		}

		iconDraw.setBounds(0, 0, getWidth(), getHeight());
		iconDraw.draw(canvas);
	}

	private int getActualWidth() {
		return Math.min(getWidth(), getHeight());
	}

	public void setProgress(int progress) {
		this.mPprogress = progress;
		// Every progress update is logged at error level under the "wallpaper" tag.
		Log.e("wallpaper", "download progress:"+progress);
		postInvalidate();
	}

	public void pause() {
		DOWN_STATE = DOWN_TYPE_PAUSE;
		postInvalidate();
	}

	public void start() {
		DOWN_STATE = DOWN_TYPE_DOWNING;
		postInvalidate();
	}

	public void complete() {
		// complete forces a full 100, whatever the last setProgress value was.
		mPprogress = 100;
		DOWN_STATE = DOWN_TYPE_COMPLETE;
		postInvalidate();
	}

	public void fail() {
		// fail resets to NONE with zero progress, which draws like pre-download: start icon and no
		// ring.
		mPprogress = 0;
		DOWN_STATE = DOWN_TYPE_NONE;
		postInvalidate();

	}

	public int getDownloadState() {
		return DOWN_STATE;
	}

}
