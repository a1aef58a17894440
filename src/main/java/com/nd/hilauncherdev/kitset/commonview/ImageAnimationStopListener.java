/*
 * Ends the image's material effect: clears the drawing flag and requests a redraw first. It then
 * calls onStop on the effects listener if one is set, and last the saved click listener with the
 * image, so that click runs only after the effect finishes.
 */
package com.nd.hilauncherdev.kitset.commonview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 最终动画停止后,执行回调接口
 *
 */
class ImageAnimationStopListener extends AnimatorListenerAdapter {

    final MaterialImageView image;

    ImageAnimationStopListener(MaterialImageView image) {
        super();
        this.image = image;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        image.drawing = false;
        image.logDebug("all animation stoped");
        image.invalidate();
        if (image.materialEffectsListener != null) {
            image.materialEffectsListener.onStop();
        }
        if (image.savedClickListener != null) {
            image.savedClickListener.onClick(image);
        }
    }

}
