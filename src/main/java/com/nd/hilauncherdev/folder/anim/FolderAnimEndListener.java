package com.nd.hilauncherdev.folder.anim;

import android.view.animation.Animation;

/**
 * When the zoom-out ends the panel is hidden and the folder's data is synced, as ClipFolderAnim
 * does when it closes.
 */
class FolderAnimEndListener implements Animation.AnimationListener {
    final FolderZoomAnimator outer;

    FolderAnimEndListener(FolderZoomAnimator outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.folder.hideContent();
        FolderAnimCallback callback = outer.folder.getFolderController();
        if (callback != null) {
            callback.onItemStateChanged(outer.folder.getItemInfo(), outer.folder.animated);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
