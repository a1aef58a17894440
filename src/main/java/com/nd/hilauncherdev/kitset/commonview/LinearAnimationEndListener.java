/*
 * When the animation it listens to ends, starts the layout's fade-out and then, only if
 * materialShake is set, its click animation as well.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画播放结束后，执行按钮消失动画
 *
 */
class LinearAnimationEndListener extends AnimatorListenerAdapter {

    final MaterialLinearLayout layout;

    LinearAnimationEndListener(MaterialLinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.startFadeOutAnimation();
        if (layout.materialShake) {
            layout.startClickAnimation();
        }
    }

}
