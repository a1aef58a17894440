/*
 * Draws a round download button in three passes: a background drawable, then a progress ring, then
 * an icon on top. The ring appears only while the progress is strictly between 0 and 100. It is a
 * white arc swept clockwise from the top, drawn in its own layer, and its pixels are then replaced
 * by the progress bitmap. setProgress stores the value and calls postInvalidate, so it may be
 * called off the UI thread, and onDraw picks the icon and ring from that value alone.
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
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.view.icon.ui.strategy.label.DrawFilterCache;

/**
 * 下载控制按钮
 */
public class TSCircleProgressView extends View {

    /**
     * Progress as a percentage. 0 shows the start icon, 1 to 99 shows the pause icon plus the
     * ring, and any other value (100, above 100 or negative) shows the apply icon.
     */
    private int mProgress = 0;
    private RectF mOval = new RectF();
    private Paint mArcpaint = new Paint();

    /**
     * These are static, so all instances share them, and every constructor call reloads them
     * through init.
     */
    private static Drawable mPauseDrawable;
    private static Drawable mApplyDrawable;
    private static Drawable mDownloadDrawable;
    private static Bitmap mProgressDrawable;
    private static Drawable mBg;
    /**
     * SRC_IN keeps the progress bitmap only where the arc has already been drawn in the layer, so
     * the bitmap shows through in the shape of the ring.
     */
    private PorterDuffXfermode mMode;
    private Rect mDestRect;
    private Paint mBasePaint;

    public TSCircleProgressView(Context context) {
        super(context);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDestRect = new Rect();
        init(context);
    }

    public TSCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDestRect = new Rect();
        init(context);
    }

    public TSCircleProgressView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDestRect = new Rect();
        init(context);
    }

    private void init(Context context) {
        mArcpaint.setAntiAlias(true);
        mArcpaint.setStyle(Paint.Style.STROKE);

        mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBasePaint.setAntiAlias(true);
        mBasePaint.setDither(true);
        mBasePaint.setFilterBitmap(true);

         mPauseDrawable = getResources().getDrawable(R.drawable.ic_ts_download_pause);
         mApplyDrawable = getResources().getDrawable(R.drawable.ic_ts_download_apply);
         mDownloadDrawable = getResources().getDrawable(R.drawable.ic_ts_download_start);
         mProgressDrawable = BitmapFactory.decodeResource(getResources(),R.drawable.ic_ts_download_progress);
         mBg = getResources().getDrawable(R.drawable.ic_ts_download_bg);
         // The ring's thickness is half the progress bitmap's width; a 40px-wide bitmap gives a
         // 20px stroke.
         mArcpaint.setStrokeWidth(mProgressDrawable.getWidth() / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* 强制开启位图过滤   */
        canvas.setDrawFilter(DrawFilterCache.getDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
        mBg.setBounds(0, 0, getWidth(), getHeight());
        mBg.draw(canvas);

        mDestRect.set(0, 0, getWidth(), getHeight());

        int actualDiameter = getActualWidth();
        int offset = ScreenUtil.dpToPx(getContext(), 3);

        // The radius comes from the smaller side minus 3dp. For example, a 100x80 view at density
        // 2 gives 80 / 2 - 6 = 34px.
        int radius = actualDiameter / 2 - offset;
        int centerx = getWidth() / 2;
        int centery = getHeight() / 2;

        // The float cast avoids integer division, which would make every progress below 100 sweep
        // 0 degrees. Progress 25 gives 90 degrees.
        float angle = 360 * ((float)mProgress / 100);//扫过角度

        Drawable iconDraw;
        boolean showArc;
        if (mProgress == 0) {
            iconDraw = mDownloadDrawable;
            showArc = false;
        } else if (mProgress < 100 && mProgress > 0) {
            iconDraw = mPauseDrawable;
            showArc = true;
        } else {
            iconDraw = mApplyDrawable;
            showArc = false;
        }
        if(showArc) {
            mOval.set(centerx - radius, centery - radius, centerx + radius, centery + radius);
            // 绘制进度
            mArcpaint.setColor(Color.WHITE);

            // The arc and the bitmap are composited in a separate layer so SRC_IN acts only
            // against the arc, not against the background drawn underneath.
            int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), mBasePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise.
            canvas.drawArc(mOval, -90, angle, false, mArcpaint);

            mBasePaint.setXfermode(mMode);
            canvas.drawBitmap(mProgressDrawable, null, mDestRect, mBasePaint);

            // The xfermode is cleared before restoring because mBasePaint is also the layer paint;
            // leaving SRC_IN on it would apply that mode on the next saveLayer.
            mBasePaint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }

        // The icon is drawn last, stretched to the full view, so it sits above the ring.
        iconDraw.setBounds(0, 0, getWidth(), getHeight());
        iconDraw.draw(canvas);
    }

    /**
     * Using the smaller side keeps the ring inside non-square views.
     */
    private int getActualWidth() {
        return Math.min(getWidth(), getHeight());
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
    }
}
