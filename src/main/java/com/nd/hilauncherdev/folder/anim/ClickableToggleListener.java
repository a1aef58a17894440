/*
 * Animation listener that stops a FolderView from taking clicks while its animation runs. Clicks
 * are turned off when the animation starts and turned back on when it ends. FolderZoomAnimator
 * attaches it to the folder's zoom-in.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.animation.Animation;

import com.nd.hilauncherdev.folder.view.FolderView;

class ClickableToggleListener implements Animation.AnimationListener {
    final FolderZoomAnimator outer;
    final FolderView folderView;

    ClickableToggleListener(FolderZoomAnimator outer, FolderView folderView) {
        this.outer = outer;
        this.folderView = folderView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.folderView.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.folderView.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
