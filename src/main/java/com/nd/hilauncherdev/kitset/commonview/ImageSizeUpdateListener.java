/*
 * Scales the image's shadow and material alphas by the animated fraction each frame and redraws.
 * For example, value 0.25 with shadowAlpha 90 gives 22.5, which the int cast truncates to 22.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 点击效果在变大动画播放时对绘制区域的影响,这里主要是影子的渐变效果
 *
 */
class ImageSizeUpdateListener implements AnimatorUpdateListener {

    final MaterialImageView image;

    ImageSizeUpdateListener(MaterialImageView image) {
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        image.currentShadowAlpha = (int) (value * image.shadowAlpha);
        image.materialAlpha = (int) (value * image.materialEndAlpha);
        image.invalidate();
    }

}
