/*
 * Drawer mode used in app edit mode. It shows both the top bar and the screen-preview strip
 * through the controller and counts as open only while both are up. On hide it resets the
 * controller's flags and restores the page indicator.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nd.hilauncherdev.launcher.SlidingDragController;

import java.util.ArrayList;

public class PreviewDrawerMode implements DrawerMode {
    
    final DrawerPreviewController controller;
    
    public PreviewDrawerMode(DrawerPreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean isOpen() {
        return this.controller.isTopBarAdded && this.controller.isPreviewShown;
    }

    @Override
    public void show() {
        this.controller.initTopBar();
        this.controller.initPreviewPanel();
    }

    @Override
    public void hide() {
        // The panel slides down only after a normal hide. After scrollToScreen the flag is false,
        // so the panel just disappears. show must have run first, because previewPanel and topBar
        // are used here.
        if (this.controller.isPanelHidden) {
            this.controller.previewPanel.startAnimation(AnimationUtils.loadAnimation(this.controller.launcher, R.anim.up_2_down));
        }
        this.controller.previewPanel.setVisibility(View.GONE);
        this.controller.isPanelHidden = true;

        this.controller.isPreviewShown = false;
        this.controller.topBar.setVisibility(View.GONE);
        this.controller.isTopBarAdded = false;
        if (this.controller.indicatorView != null && this.controller.indicatorView.getVisibility() == View.INVISIBLE) {
            this.controller.indicatorView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void dropItem(int screen, Object item) {
        SlidingDragController launcherCore = (SlidingDragController) controller.launcher.getDragController();
        ArrayList<Object> dragItems = launcherCore.getDragItems();
        this.controller.workspace.addItems(screen, item, dragItems);
    }
    
    @Override
    public void cleanup() {
        
    }
}
