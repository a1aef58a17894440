/*
 * Forwards each animation frame unchanged to the image's onAnimationUpdate, just as
 * ImageUpdateListener does, giving a second listener object with identical behavior.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 动画播放时对绘制区域的更新
 *
 */
class ImageUpdateListenerAlt implements AnimatorUpdateListener {

    final MaterialImageView image;

    ImageUpdateListenerAlt(MaterialImageView image) {
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        image.onAnimationUpdate(animation);
    }

}
