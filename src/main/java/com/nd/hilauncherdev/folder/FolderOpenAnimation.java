/*
 * Scales and shifts a view by amounts derived from two rectangles, which the constructor fixes
 * once. Each frame interpolates linearly between the identity transform and the full
 * scale-plus-shift, scaling about the point (offsetX, offsetY). Mode 0 plays from the full
 * transform back to identity, and any other mode plays from identity to the full transform.
 */
package com.nd.hilauncherdev.folder;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FolderOpenAnimation extends Animation {
    private Rect fromRect;
    private Rect toRect;

    private float scaleX;
    private float scaleY;

    private float translateX;
    private float translateY;

    /**
     * 水平方向的修正
     *
     * 该修正参与缩放比例的计算
     */
    private int offsetX;

    /**
     * 竖直方向的修正
     *
     * 该修正参与缩放比例的计算
     */
    private int offsetY;

    private int mode = 0;

    private float progress = 0.0f;

    /**
     * @param fromRect 起始区域
     * @param toRect   目标区域
     * @param offsetX  水平方向的修正
     * @param offsetY  竖直方向的修正
     */
    public FolderOpenAnimation(Rect fromRect, Rect toRect, int offsetX,
                               int offsetY, int titleHeight, int mode,int fullscreen) {

        this.fromRect = fromRect;
        this.toRect = toRect;

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // The horizontal offset is trimmed from both sides, but the vertical offset and the title
        // height only once. For example, toRect width 300, fromRect width 120 and offsetX 10 give
        // 300 / (120 - 20) = 3.0.
        scaleX = (float) this.toRect.width() / (fromRect.width() - this.offsetX * 2);
        scaleY = (float) this.toRect.height() / (fromRect.height() - this.offsetY - titleHeight);

        translateX = this.fromRect.left + this.offsetX - this.toRect.left;
        translateY = (this.fromRect.top + this.offsetY - (this.toRect.top + fullscreen));
        this.mode = mode;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();

        matrix.preTranslate(-offsetX, -offsetY);

        if (mode == 0)
            progress = 1 - interpolatedTime;
        else
            progress = interpolatedTime;
        // At progress 0.5 with scaleX 3.0, the x factor is 1 - (1 - 3) * 0.5 = 2.0; at progress 0
        // it is 1, the identity.
        matrix.postScale(1 - (1 - scaleX) * progress, 1 - (1 - scaleY) * progress);
        matrix.postTranslate(-translateX * progress, -translateY * progress);

        matrix.postTranslate(offsetX, offsetY);
    }
}
