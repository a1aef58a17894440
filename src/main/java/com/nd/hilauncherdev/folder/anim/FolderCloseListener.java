/*
 * Handles the end of the folder close animation. If the sliding view marked its content for
 * reload, the listener clears that flag and resets the overlay's lastItemId to -1. It then asks
 * the folder controller to sync the folder and, for ordinary open sources, lets the anchor folder
 * icon draw itself again.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nineoldandroids.animation.Animator;

class FolderCloseListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FolderOverlay outer;

    FolderCloseListener(FolderOverlay folderOverlay) {
        outer = folderOverlay;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        boolean itemsChanged = outer.folderView.getSlidingView().isNeedReLoadContent();
        if(itemsChanged){
            outer.lastItemId = -1L;
            outer.folderView.getSlidingView().setNeedReLoadContent(false);
        }
        //动画结束，同步文件夹数据
        if(outer.folderHost.getFolderController() != null){
            // skipReload is true when animated is set or nothing changed, so a sort follows only a
            // content change on a folder with animated false.
            outer.folderHost.getFolderController().onItemStateChanged(outer.folderHost.getItemInfo(), outer.folderHost.animated || !itemsChanged);
        }
        // For ordinary open sources the anchor is cast to FolderIconTextView.
        if (!FolderView.isSpecialSource(outer.folderView.getOpenSource())) {
            FolderIconTextView folderIconTV = (FolderIconTextView) outer.folderHost.anchorView;
            folderIconTV.setNotDrawIcon(false);
            folderIconTV.invalidate();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
