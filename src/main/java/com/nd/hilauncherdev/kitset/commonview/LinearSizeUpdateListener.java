/*
 * Scales the layout's shadow and material alphas by the animated fraction each frame and redraws.
 * For example, value 0.25 with materialEndAlpha 90 gives 22.5, which the int cast truncates to 22.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 点击效果在变大动画播放时对绘制区域的影响,这里主要是影子的渐变效果
 *
 */
class LinearSizeUpdateListener implements AnimatorUpdateListener {

    final MaterialLinearLayout layout;

    LinearSizeUpdateListener(MaterialLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        layout.currentShadowAlpha = (int) (value * layout.shadowAlpha);
        layout.materialAlpha = (int) (value * layout.materialEndAlpha);
        layout.invalidate();
    }

}
