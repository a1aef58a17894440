package com.nd.hilauncherdev.folder.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the target INVISIBLE when the animation starts, so the view stays hidden after the
 * fade-out finishes.
 */
class HideOnStartListener implements Animation.AnimationListener {
    final FolderZoomAnimator outer;
    final View target;

    HideOnStartListener(FolderZoomAnimator outer, View target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
