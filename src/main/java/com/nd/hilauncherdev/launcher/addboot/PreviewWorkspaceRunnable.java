/*
 * Updates the preview for one item by calling updatePreviewItem with true.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.launcher.model2.ItemInfo;

class PreviewWorkspaceRunnable implements Runnable {

    final LauncherAddPreviewWorkspace workspace;
    final ItemInfo itemInfo;

    PreviewWorkspaceRunnable(LauncherAddPreviewWorkspace workspace, ItemInfo itemInfo) {
        this.workspace = workspace;
        this.itemInfo = itemInfo;
    }

    @Override
    public void run() {
        workspace.updatePreviewItem(this.itemInfo, true);
    }
}
