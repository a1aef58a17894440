/*
 * Finishes one shift animation started by DockbarShiftController. It clears the view's skipLayout
 * flag and the dockbar's animating flag, drops the finished animation, and asks for a layout so
 * the view is drawn at the cellX set when the animation began.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.view.View;
import android.view.animation.Animation;

class DockbarShiftAnimationListener implements Animation.AnimationListener {
    final View animatedView;
    final DockbarCellLayout.LayoutParams layoutParams;
    final DockbarShiftController owner;

    DockbarShiftAnimationListener(DockbarShiftController controller, DockbarCellLayout.LayoutParams lp, View view) {
        this.owner = controller;
        this.layoutParams = lp;
        this.animatedView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layoutParams.skipLayout = false;
        this.owner.dockbar.animating = false;
        this.animatedView.clearAnimation();
        this.animatedView.requestLayout();
        // The current page is redrawn only outside editing state.
        if (!this.owner.dockbar.state.isEditing()) {
            this.owner.dockbar.getChildAt(this.owner.dockbar.currentPage).invalidate();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
