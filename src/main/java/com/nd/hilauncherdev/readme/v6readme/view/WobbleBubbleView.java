/*
 * Draws one bubble bitmap, scaled into a rectangle that starts centred on the screen. The
 * constructor builds a random closed path of five points near config.x and config.y. Four
 * animators drive the bubble: a delayed fade, a scale, and an endless back-and-forth run along the
 * path. Their listeners get this view, and moveTo recentres the drawn rectangle. The loop animator
 * is kept so that attach can restart it and detach can cancel it.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.Random;

/**
 * 飘动的气泡
 */
public class WobbleBubbleView extends View {
    /**
     * 气泡最大浮动距离
     */
    private final static int MAX_STEP = 30;
    /**
     * 循环浮动时长，这里设置为4秒
     */
    private final static int LOOP_DURATION = 4000;
    /**
     * 放大移动的动画时长
     */
    private final static int SCALE_DURATION = 360;
    /**
     * Length, in ms, of the animator started by disappearAfter.
     */
    private final static int FADE_DURATION = 160;

    private Bitmap bitmap;
    /**
     * Measures the closed random path. startLoopAnimation uses its length as the loop's end value.
     */
    PathMeasure pathMeasure;
    //约定中心
    int centerX;
    //约定中心
    int centerY;
    /**
     * 气泡绘制路径坐标
     */
    float position[];

    private Paint paint;
    private Rect bounds;
    /**
     * Null until startLoopAnimation runs, and both attach hooks check for that.
     */
    private ValueAnimator loopAnimator;

    /**
     * 气泡效果配置信息，包括气泡图片、气泡显示的位置、气泡实际尺寸等
     */
    BubbleParams config;


    /**
     * The order matters here: initBounds needs config, and initPath reads config.x and config.y.
     */
    public WobbleBubbleView(Context context, BubbleParams param) {
        super(context);
        config = param;
        initBounds();
        initPaint();
        initPath();
    }


    /**
     * 初始化尺寸相关，确定中点坐标
     */
    private void initBounds() {
        //以屏幕中心为初始位置
        centerX = ScreenUtil.getShortSide(getContext()) / 2;
        // Uses half of the short side and half of the long side, which is the screen centre in
        // portrait.
        centerY = ScreenUtil.getLongSide(getContext()) / 2;
        // The resource must be a BitmapDrawable, or the cast throws.
        bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(config.resId)).getBitmap();

        // Integer halves are used, so an odd width such as 101 gives a rectangle 100 wide.
        bounds = new Rect(
                centerX - config.width / 2,
                centerY - config.height / 2,
                centerX + config.width / 2,
                centerY + config.height / 2);
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    /**
     * 生成随机浮动路径
     */
    private void initPath() {

        int xRandom = 0;
        int yRandom = 0;
        //起点坐标
        int xLast = config.x;
        int yLast = config.y;

        Path path = new Path();
        path.moveTo(config.x, config.y);
        int i = 0;
        Random random = new Random();
        while (i < 5) {
            // Each step is between -30 and 30 on each axis, because nextInt(61) gives 0..60.
            xRandom = random.nextInt(MAX_STEP * 2 + 1) - MAX_STEP;
            yRandom = random.nextInt(MAX_STEP * 2 + 1) - MAX_STEP;

            //保证5个点同时处于30的矩形内
            if (Math.abs(config.x - xLast - xRandom) > MAX_STEP
                    || Math.abs(config.y - yLast - yRandom) > MAX_STEP) {
                // Rejects any step that would put a point more than 30 from the start on either
                // axis, and retries without counting it. For example, a point 20 right of the
                // start plus a step of 15 would be 35 away, so it is drawn again.
                continue;
            }
            xLast = xLast + xRandom;
            yLast = yLast + yRandom;
            path.lineTo(xLast, yLast);
            i++;
        }
        // forceClosed is true, so the measured length also includes the segment back to the start.
        pathMeasure = new PathMeasure(path, true);
        position = new float[2];

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null source rect draws the whole bitmap, scaled into bounds.
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    public void disappear(int delay) {
        disappearAfter(delay);
    }

    private void disappearAfter(final int delay) {
        //气泡初始状态为GONE
        setVisibility(GONE);
        // The view is hidden first; after the delay, a 0-to-1 accelerating animator runs for 160
        // ms.
        ValueAnimator disappearAnimator = ValueAnimator.ofFloat(0, 1);
        disappearAnimator.setStartDelay(delay);
        disappearAnimator.setDuration(FADE_DURATION);
        disappearAnimator.setInterpolator(new AccelerateInterpolator());
        disappearAnimator.addUpdateListener(new BubbleScaleListener(this));
        disappearAnimator.addListener(new BubbleAppearListener(this));
        disappearAnimator.start();
    }

    final void playScaleAnimation() {
        // Runs 0 to 1 for 360 ms, feeding each frame to the move listener; the end listener is
        // also attached.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1);
        scaleAnimator.setDuration(SCALE_DURATION);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(new BubbleMoveListener(this));
        scaleAnimator.addListener(new BubbleEndListener(this));
        scaleAnimator.start();
    }

    /**
     * Animates the distance along the path from 0 to its length over 4 s at a linear rate. In
     * REVERSE mode it runs forward and then back, repeating without end.
     */
    final void startLoopAnimation() {
        //正向反向循环移动
        loopAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        loopAnimator.setDuration(LOOP_DURATION);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.addUpdateListener(new BubblePathListener(this));
        loopAnimator.start();
    }

    /**
     * 将气泡移动到x,y位置
     */
    final void moveTo(float x, float y) {
        // The halves use integer division before the float is cut. For example, x = 100.7 and
        // width 40 give left 80 and right 120.
        bounds.left = (int) (x - config.width / 2);
        bounds.top = (int) (y - config.height / 2);
        bounds.right = (int) (x + config.width / 2);
        bounds.bottom = (int) (y + config.height / 2);
        // Uses postInvalidate, so it also redraws when called off the UI thread.
        postInvalidate();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A loop cancelled on detach reports not started, so it restarts from the beginning on the
        // next attach.
        if (loopAnimator != null && !loopAnimator.isStarted()) {
            loopAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This cancels the view's property animator and the loop animator.
        animate().cancel();
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
    }
}
