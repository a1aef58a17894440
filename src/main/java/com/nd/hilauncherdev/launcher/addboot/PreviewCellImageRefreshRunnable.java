/*
 * Points the preview image of one fixed cell at that cell's workspace screen group and redraws it.
 */
package com.nd.hilauncherdev.launcher.addboot;

import com.nd.hilauncherdev.launcher.screens.preview.PreviewImageView;

class PreviewCellImageRefreshRunnable implements Runnable {

    final LauncherAddPreviewWorkspace workspace;
    final LauncherAddPreviewCell cell;

    PreviewCellImageRefreshRunnable(LauncherAddPreviewWorkspace workspace,
            LauncherAddPreviewCell cell) {
        this.workspace = workspace;
        this.cell = cell;
    }

    @Override
    public void run() {
        // The cell's layout must contain cell_preview_image as a PreviewImageView, or the cast
        // fails.
        PreviewImageView previewImageView =
                (PreviewImageView) cell.findViewById(R.id.cell_preview_image);
        // The group is picked by the cell's span type, then invalidate forces a redraw.
        previewImageView.setWillBeDrawedGroup(workspace.mainView.getLauncher().getWorkspace2()
                .getScreenGroup(cell.spanType));
        previewImageView.invalidate();
    }
}
