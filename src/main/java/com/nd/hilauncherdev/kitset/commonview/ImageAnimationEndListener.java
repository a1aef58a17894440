/*
 * When the animation it listens to ends, starts the image's fade-out and then, only if
 * materialShake is set, its click animation as well.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画播放结束后，执行按钮消失动画
 *
 */
class ImageAnimationEndListener extends AnimatorListenerAdapter {

    final MaterialImageView image;

    ImageAnimationEndListener(MaterialImageView image) {
        super();
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        image.startFadeOutAnimation();
        if (image.materialShake) {
            image.startClickAnimation();
        }
    }

}
