package com.nd.hilauncherdev.drawer.view;

/**
 * The Class ReloadContentTask.
 */
class ReloadContentTask implements Runnable {
    final DrawerMainView drawerView;
    
    ReloadContentTask(DrawerMainView view) {
        this.drawerView = view;
    }
    
    @Override
    public void run() {
        // The adapter is flagged for reload only when content and adapter exist; tab 2 is
        // refreshed either way.
        if (drawerView.folderPanel.getFolderView() != null) {
            if (drawerView.folderPanel.getFolderView().getSlidingView() != null) {
                drawerView.folderPanel.getFolderView().getSlidingView().setNeedReLoadContent(true);
            }
        }
        drawerView.folderPanel.switchModeAnimated(2, drawerView.isEditMode());
    }
}
