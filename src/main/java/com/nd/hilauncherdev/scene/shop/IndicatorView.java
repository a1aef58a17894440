/*
 * Draws a centered row of page dots, with one bitmap for the focused page and another for the
 * rest. The XML constructor loads both bitmaps from styled attributes. The owner sets the dot
 * count and spacing, and setFocus or setCurrentIndex moves the highlight and redraws. Height is
 * fixed at MEASURED_HEIGHT, while width comes from the parent's measure spec.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.R;

/**
 * 场景页面指示器
 */
public class IndicatorView extends View implements FocusIndicator {

    public static final String TAG = "IndicatorView";

    /**
     * 缺省的点点之间的间隔
     */
    public static final int DEFAULT_DOT_SPAN = 15;

    /**
     * 测量到的控件高度
     */
    public static final int MEASURED_HEIGHT = 30;

    /**
     * 点点之间的间隔
     */
    private int dotSpan = DEFAULT_DOT_SPAN;

    /**
     * 总数量
     */
    private int totalNumber = 0;

    /**
     * 当前焦点
     */
    private int focus = 0;

    private boolean visible = true;

    private Paint paint = new Paint();

    private Bitmap normalBitmap;
    private Bitmap focusBitmap;

    /**
     * With this constructor both bitmaps stay null, and draw returns before painting any dots.
     */
    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SceneIndicator);
        // Indexes 0 and 1 are the first two attributes of the SceneIndicator styleable; when
        // either is unset, the small normal or focus drawable is used.
        int normal = ta.getResourceId(0, R.drawable.theme_indicator_small_normal);
        int focus = ta.getResourceId(1, R.drawable.theme_indicator_small_focus);
        this.normalBitmap = loadBitmap(context, normal);
        this.focusBitmap = loadBitmap(context, focus);
        ta.recycle();
    }

    /**
     * The resource must resolve to a BitmapDrawable; any other drawable type makes the cast throw
     * ClassCastException.
     */
    private Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        return bitmap;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setDotSpan(int dotSpan) {
        this.dotSpan = dotSpan;
    }

    /**
     * 设置当前焦点
     *
     * @param focus 焦点位置
     */
    public void setFocus(int focus) {
        this.focus = focus;
        invalidate();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width derived by the parent but forces the height to 30 pixels.
        setMeasuredDimension(getMeasuredWidth(), MEASURED_HEIGHT);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!visible)
            return;

        if (focusBitmap == null || focusBitmap.isRecycled())
            return;

        if (normalBitmap == null || normalBitmap.isRecycled())
            return;

        int normalW = normalBitmap.getWidth();
        int normalH = normalBitmap.getHeight();
        int focusW = focusBitmap.getWidth();
        int focusH = focusBitmap.getHeight();
        // Each slot is as large as the bigger of the two bitmaps, so the dots keep a steady pitch
        // when the focused bitmap is larger.
        int dotW = Math.max(normalW, focusW);
        int dotH = Math.max(normalH, focusH);

        // Example: 5 dots 10 px wide with span 15 give 5*10 + 15*4 = 110, so a 300 px view starts
        // at (300 - 110) / 2 = 95. With zero dots the loop never runs and nothing is drawn.
        int totalW = totalNumber * dotW + dotSpan * (totalNumber - 1);
        int startX = (getMeasuredWidth() - totalW) / 2;
        int startY = (getMeasuredHeight() - dotH) / 2;

        canvas.save();
        canvas.translate(startX, startY);

        for (int i = 0; i < totalNumber; i++) {
            // A focus outside 0..totalNumber-1 highlights no dot.
            if (i == focus) {
                canvas.drawBitmap(focusBitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(normalBitmap, 0, 0, paint);
            }
            canvas.translate(dotW + dotSpan, 0);
        }

        canvas.restore();
    }

    public void setCurrentIndex(int index) {
        setFocus(index);
    }

}
