/*
 * Gives touched views a pressed shrink. handleTouch turns touch events into a one-shot scaling
 * flag and an invalidate, and applyScale, called before the view draws, uses up that flag by
 * scaling the canvas. When scaleEnabled is false, release shows the scale briefly and
 * ResetPressedTask clears it afterwards.
 */
package com.nd.hilauncherdev.launcher.view;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * touch-down时添加一个缩放效果
 *
 */
public class PressScaleHelper {
    public static boolean scaleEnabled = true;
    public static boolean pressActive = false;

    public boolean scaling = false;
    private float scaleFactor = 0.9f;

    /**
     * 重绘之前应用缩放
     */
    public void applyScale(Canvas canvas, float px, float py) {

        // The flag is cleared when used, so only the next draw is scaled; at factor 0.9 a 100 px
        // wide view is drawn 90 px wide around the pivot.
        if (scaling) {
            scaling = false;
            canvas.scale(scaleFactor, scaleFactor, px, py);
        }
    }

    /**
     * 处理触摸事件
     */
    public void handleTouch(View v, MotionEvent event) {

        if (LauncherConfig.getLauncher().isTouchDisabled(v)) {
            return;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // pressActive is static, so while one press is active, touching another view
                // starts no effect until release clears it.
                if (scaleEnabled && !pressActive) {
                    pressActive = true;
                    scaling = true;
                    resetView(v);
                    v.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scaleEnabled) {
                    scaling = false;
                    resetView(v);
                    v.invalidate();
                } else {
                    // 短暂显示缩放，然后恢复
                    scaling = true;
                    v.invalidate();
                    v.post(new ResetPressedTask(this, v));
                }
                pressActive = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                scaling = false;
                v.invalidate();
                break;
        }
    }

    private void resetView(View v) {
        v.setSelected(false);
        v.setBackgroundResource(0);

        if (v.getTag() != null) {
            if (v.getTag() instanceof AppInfo) {
                AppInfo app = (AppInfo) v.getTag();
                app.hasPendingUpdate = false;
            }
        }
    }
}
