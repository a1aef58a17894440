/*
 * Restores a ViewGroup's child order once the drop-back animation started by SlidingDragController
 * ends, for drag sources that are the drawer, a folder or the preview workspace.
 */
package com.nd.hilauncherdev.launcher;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewWorkspace;

class ChildReorderListener implements android.view.animation.Animation.AnimationListener {
    final SlidingDragController controller;
    final int index;
    final ViewGroup parent;

    ChildReorderListener(SlidingDragController slidingdragcontroller, ViewGroup viewgroup, int i) {
        controller = slidingdragcontroller;
        parent = viewgroup;
        index = i;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each bringToFront moves the child at index to the end, so repeating it count-1-index
        // times restores the order. Example: A B C D with B at index 1 became A C D B; two moves
        // give A D B C, then A B C D.
        if (controller.dragSource instanceof DrawerSlidingView || controller.dragSource instanceof FolderSlidingView || controller.dragSource instanceof PreviewWorkspace) {
            int childCount = parent.getChildCount() - 1 - index;
            for (int i = 0; i < childCount; i++) {
                parent.getChildAt(index).bringToFront();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
