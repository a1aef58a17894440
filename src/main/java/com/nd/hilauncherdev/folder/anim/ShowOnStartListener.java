/*
 * Animation listener that FolderZoomAnimator.animateViewIn attaches to the anchor icon. It acts
 * only when the animation starts, making the target visible so the fade-in plays on a shown view,
 * and it ignores end and repeat.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the target VISIBLE as soon as the fade-in starts, which undoes HideOnStartListener.
 */
class ShowOnStartListener implements Animation.AnimationListener {
    final FolderZoomAnimator outer;
    final View target;

    ShowOnStartListener(FolderZoomAnimator outer, View target) {
        this.outer = outer;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
