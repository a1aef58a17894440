/*
 * Drawer mode used outside app edit mode. Only the screen-preview strip is shown, and open means
 * the strip is up. Hide plays the same slide-down and flag reset as the preview mode but leaves
 * the top bar alone.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nd.hilauncherdev.launcher.DragViewWrapper;
import com.nd.hilauncherdev.launcher.SlidingDragController;

import java.util.ArrayList;

public class SimpleDrawerMode implements DrawerMode {
    
    final DrawerPreviewController controller;
    
    public SimpleDrawerMode(DrawerPreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean isOpen() {
        return this.controller.isPreviewShown;
    }
    
    @Override
    public void show() {
        this.controller.initPreviewPanel();
    }
    
    @Override
    public void hide() {
        if (this.controller.isPanelHidden) {
            this.controller.previewPanel.startAnimation(AnimationUtils.loadAnimation(this.controller.launcher, R.anim.up_2_down));
        }
        this.controller.previewPanel.setVisibility(View.GONE);
        this.controller.isPanelHidden = true;

        this.controller.isPreviewShown = false;
    }
    
    @Override
    public void dropItem(int screen, Object item) {
        // In widget edit mode the item is dropped alone with no extra drag items; otherwise every
        // item the drag controller carries goes with it.
        if (this.controller.drawerView.isWidgetEditMode()) {
            this.controller.workspace.addItems(screen, item, null);
        } else {
            SlidingDragController launcherCore = (SlidingDragController) controller.launcher.getDragController();
            ArrayList<Object> dragItems = launcherCore.getDragItems();
            this.controller.workspace.addItems(screen, item, dragItems);
        }
    }
    
    @Override
    public void cleanup() {
        // Only in widget edit mode: the drag view, cast to DragViewWrapper, is cancelled.
        if (this.controller.drawerView.isWidgetEditMode()) {
            ((DragViewWrapper) this.controller.launcherCore.getDragView()).cancel();
        }
    }
    
}
