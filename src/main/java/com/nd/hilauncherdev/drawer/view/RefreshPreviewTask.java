/*
 * Runnable, posted by DrawerPreviewController.postPreviewRefresh, that redraws the preview image
 * of the controller's pending page from that workspace screen's CellLayout.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

/**
 * The Class RefreshPreviewTask.
 */
class RefreshPreviewTask implements Runnable {
    
    final DrawerPreviewController controller;
    
    RefreshPreviewTask(DrawerPreviewController controller) {
        this.controller = controller;
    }
    
    @Override
    public void run() {
        final DrawerPreviewCell preview = controller.previewWorkspace.getPreviewCell(controller.pendingPage);
        // Does nothing if either the preview cell or the workspace screen for pendingPage is
        // missing.
        if (preview != null) {
            final CellLayout cell = (CellLayout) controller.workspace.getChildAt(controller.pendingPage);
            if (cell != null) {
                final PreviewImageView pv = (PreviewImageView) preview.findViewById(R.id.screen_preview);
                pv.setWillBeDrawedGroup(cell);
                pv.invalidate();
            }
        }
    }
}
