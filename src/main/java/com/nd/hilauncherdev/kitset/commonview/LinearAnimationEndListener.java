package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.d;

/**
 * 动画播放结束后，执行按钮消失动画
 *
 */
class LinearAnimationEndListener extends d {

    final MaterialLinearLayout layout;

    LinearAnimationEndListener(MaterialLinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void c(a animation) {
        // The fade-out always starts. The click animation is added only when materialShake is set.
        layout.startFadeOutAnimation();
        if (layout.materialShake) {
            layout.startClickAnimation();
        }
    }

}
