/*
 * Runnable that opens the drawer's folder panel for the selected view and pending folder. It then
 * calls switchModeAnimated with 2 and the edit state read before the panel opened.
 */
package com.nd.hilauncherdev.drawer.view;

/**
 * The Class RefreshDrawerTask.
 */
class RefreshDrawerTask implements Runnable {
    final DrawerMainView drawerView;

    RefreshDrawerTask(DrawerMainView view) {
        this.drawerView = view;
    }

    @Override
    public void run() {

        boolean isEditMode = drawerView.isEditMode();
        drawerView.folderPanel.open(drawerView.selectedView, drawerView.pendingFolder);

        drawerView.folderPanel.switchModeAnimated(2, isEditMode);
    }
}
