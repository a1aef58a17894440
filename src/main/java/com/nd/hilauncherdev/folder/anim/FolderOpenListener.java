/*
 * Animator listener for opening a folder: the anchor icon is unclickable while the animation runs
 * and becomes clickable again at the end, when the footer is shown and the bottom view visibility
 * is set.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class FolderOpenListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FolderOverlay folderOverlay;

    FolderOpenListener(FolderOverlay folderOverlay) {
        this.folderOverlay = folderOverlay;
    }

    /**
     * 文件夹打开过程中，文件夹被点击的图标要不可以点击
     */
    @Override
    public void onAnimationStart(Animator animator) {
        if (folderOverlay.folderHost.anchorView != null) {
            folderOverlay.folderHost.anchorView.setClickable(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (folderOverlay.folderHost.anchorView != null) {
            folderOverlay.folderHost.anchorView.setClickable(true);
        }

        folderOverlay.footerView.setVisibility(View.VISIBLE);

        // 设置置底view可见
        if(folderOverlay.folderHost.isDragEnabled()){
            // Order matters: enabling drag shows the bottom view, but edit mode outside mode 1
            // then hides it again.
            folderOverlay.setBottomViewVisibility(View.VISIBLE);
        }
        if(folderOverlay.folderHost.mode != 1 && folderOverlay.folderHost.isEditMode()){
            folderOverlay.setBottomViewVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}
