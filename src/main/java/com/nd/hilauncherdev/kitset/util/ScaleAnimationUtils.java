/*
 * Builds scale animations wrapped in an AnimationSet. Every overload delegates to the
 * nine-argument form; the shorter ones use the same scale and pivot on both axes and leave the
 * interpolator or listener null. Pivots are fractions of the parent's size, not of the animated
 * view's.
 */
package com.nd.hilauncherdev.kitset.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationUtils {

    /**
     * E.g. (0.5f, 1f, 0.5f, 300) grows from half to full size around a point at half the parent's
     * width and height over 300 ms.
     */
    public static AnimationSet createScaleAnimation(final float startScale, final float endScale, float pivot, final int durationMillis) {
        return createScaleAnimation(startScale, endScale, startScale, endScale, pivot, pivot, durationMillis, null, null);
    }

    public static AnimationSet createScaleAnimation(final float startScale, final float endScale, float pivot, final int durationMillis, Animation.AnimationListener animationListener) {
        return createScaleAnimation(startScale, endScale, startScale, endScale, pivot, pivot, durationMillis, null, animationListener);
    }

    public static AnimationSet createScaleAnimation(final float fromX, final float toX, final float fromY, final float toY, final float pivotX, final float pivotY, final int durationMillis, Interpolator interpolator) {
        return createScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY, durationMillis, interpolator, null);
    }

    public static AnimationSet createScaleAnimation(final float fromX, final float toX, final float fromY, final float toY, final float pivotX, final float pivotY, final int durationMillis, Interpolator interpolator, Animation.AnimationListener animationListener) {
        // true makes the set share its interpolator with the child scale animation.
        AnimationSet animationSet = new AnimationSet(true);
        // Left unset when null, so the set keeps its default interpolator.
        if (interpolator != null)
            animationSet.setInterpolator(interpolator);
        if (animationListener != null)
            animationSet.setAnimationListener(animationListener);
        // RELATIVE_TO_PARENT resolves pivotX 0.5f to half the parent's width, measured in the
        // view's own coordinates.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, pivotY);
        scaleAnimation.setDuration(durationMillis);
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

}
