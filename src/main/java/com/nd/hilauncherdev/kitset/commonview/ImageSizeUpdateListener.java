package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.a.ar;
import com.nineoldandroids.a.ay;

/**
 * 点击效果在变大动画播放时对绘制区域的影响,这里主要是影子的渐变效果
 *
 */
class ImageSizeUpdateListener implements ay {

    final MaterialImageView image;

    ImageSizeUpdateListener(MaterialImageView image) {
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ar animation) {
        // Both alphas scale linearly with value, and the int cast truncates. For example, value
        // 0.5 with shadowAlpha 100 gives 50.
        float value = (Float) animation.u();
        image.currentShadowAlpha = (int) (value * image.shadowAlpha);
        image.materialAlpha = (int) (value * image.materialEndAlpha);
        image.invalidate();
    }

}
