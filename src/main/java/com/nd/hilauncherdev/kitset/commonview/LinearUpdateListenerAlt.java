package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * 动画播放时对绘制区域的更新
 *
 */
class LinearUpdateListenerAlt implements ay {

    final MaterialLinearLayout layout;

    LinearUpdateListenerAlt(MaterialLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        // Forwards every update unchanged to the layout. This listener holds no state of its own.
        layout.onAnimationUpdate(animation);
    }

}
