/*
 * Forwards each animation frame unchanged to the layout's onAnimationUpdate, just as
 * LinearUpdateListener does, giving a second listener object with identical behavior.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 动画播放时对绘制区域的更新
 *
 */
class LinearUpdateListenerAlt implements AnimatorUpdateListener {

    final MaterialLinearLayout layout;

    LinearUpdateListenerAlt(MaterialLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.onAnimationUpdate(animation);
    }

}
