/*
 * Removes LauncherAnimationHelp's shared blur view from the given DragLayer when the animation
 * ends, then clears that static field.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class BlurViewRemoveListener implements AnimatorListener {

    final DragLayer layer;

    BlurViewRemoveListener(DragLayer layer) {
        super();
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        layer.removeView(LauncherAnimationHelp.mBlurView2);
        // The static field is cleared after removal so later reads find no blur view.
        LauncherAnimationHelp.mBlurView2 = null;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }
}
