/*
 * Ends the layout's material effect: clears the drawing flag and requests a redraw first. It then
 * calls onViewClick with the layout if an effects listener is set, so the click is handled only
 * after the effect stops.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 最终动画停止后,执行回调接口
 *
 */
class LinearAnimationStopListener extends AnimatorListenerAdapter {

    final MaterialLinearLayout layout;

    LinearAnimationStopListener(MaterialLinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.drawing = false;
        layout.logDebug("all animation stoped");
        layout.invalidate();
        if (layout.materialEffectsListener != null) {
            layout.materialEffectsListener.onViewClick(layout);
        }
    }

}
