package com.dalneno.android.launcher91.chargelocker.battery.state;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 充电状态 
 */
public interface IState {
    /**
     * 
     * @param canvas 画布
     * @param region 绘制区域
     */
    public void onDraw(Canvas canvas, Rect region, Bitmap bmp, String text, long value);
}
