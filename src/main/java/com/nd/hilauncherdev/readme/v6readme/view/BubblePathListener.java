/*
 * Update listener that places a WobbleBubbleView on the view's shared PathMeasure path each frame,
 * reusing the view's position array as output instead of allocating one.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

class BubblePathListener implements ValueAnimator.AnimatorUpdateListener {
    final WobbleBubbleView view;

    BubblePathListener(WobbleBubbleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // follow the path at the current distance
        float fraction = (Float) animation.getAnimatedValue();
        // getPosTan takes a distance along the path, so the animator's values must span the path's
        // length; the tangent is not needed, hence null.
        view.pathMeasure.getPosTan(fraction, view.position, null);
        view.moveTo(view.position[0], view.position[1]);
    }
}
