/*
 * Moves to the screen of a tapped preview cell. It closes the folder dialog, sets the workspace's
 * current screen, then has the launcher lock and snap to the same index.
 */
package com.nd.hilauncherdev.drawer.view;

// 滚动到当前点击的screen
class PreviewScreenSwitchRunnable implements Runnable {

    final DrawerPreviewCell cell;

    PreviewScreenSwitchRunnable(DrawerPreviewCell cell){
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.controller.dismissFolderDialog();
        cell.workspace.setCurrentScreen(cell.cellIndex);
        cell.launcher.lockAndSnapTo(cell.cellIndex);
    }
}
