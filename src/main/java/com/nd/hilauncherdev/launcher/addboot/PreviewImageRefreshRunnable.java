/*
 * Refreshes the preview image of whichever cell the workspace holds when run, unlike the
 * fixed-cell variant.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

class PreviewImageRefreshRunnable implements Runnable {

    final LauncherAddPreviewWorkspace workspace;

    PreviewImageRefreshRunnable(LauncherAddPreviewWorkspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public void run() {
        PreviewImageView previewImageView =
                (PreviewImageView) workspace.cell.findViewById(R.id.cell_preview_image);
        // workspace.cell is read at run time, so a cell change after the post is honoured.
        previewImageView.setWillBeDrawedGroup(workspace.mainView.getLauncher().
                getWorkspace2().getScreenGroup(workspace.cell.spanType));
        previewImageView.invalidate();
    }
}
