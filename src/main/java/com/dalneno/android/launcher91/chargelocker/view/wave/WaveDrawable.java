package com.dalneno.android.launcher91.chargelocker.view.wave;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * 把所包装的 Drawable 从底部填到 level（0 到 10000）所示高度，水面是一道正弦波；
 * 水面以上只画出淡淡的轮廓。start 后水波按 waveSpeed 每帧平移。
 */
public class WaveDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_DELAY = 16;
    private static final int OUTLINE_ALPHA = 0x40;

    private final Drawable mDrawable;
    private final Path mWavePath = new Path();
    private int mWaveAmplitude;
    private int mWaveLength = 1;
    private int mWaveSpeed;
    private int mOffset;
    private boolean mRunning;

    public WaveDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setWaveAmplitude(int amplitude) {
        mWaveAmplitude = amplitude;
        invalidateSelf();
    }

    public void setWaveLength(int length) {
        mWaveLength = Math.max(1, length);
        invalidateSelf();
    }

    public void setWaveSpeed(int speed) {
        mWaveSpeed = speed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mDrawable.setAlpha(OUTLINE_ALPHA);
        mDrawable.draw(canvas);

        float waterTop = bounds.bottom - bounds.height() * getLevel() / 10000f;
        mWavePath.reset();
        mWavePath.moveTo(bounds.left, bounds.bottom);
        for (int x = bounds.left; x <= bounds.right; x++) {
            double angle = 2 * Math.PI * (x + mOffset) / mWaveLength;
            mWavePath.lineTo(x, (float) (waterTop + mWaveAmplitude * Math.sin(angle)));
        }
        mWavePath.lineTo(bounds.right, bounds.bottom);
        mWavePath.close();

        canvas.save();
        canvas.clipPath(mWavePath);
        mDrawable.setAlpha(0xFF);
        mDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        mOffset = (mOffset + mWaveSpeed) % mWaveLength;
        invalidateSelf();
        if (mRunning) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
