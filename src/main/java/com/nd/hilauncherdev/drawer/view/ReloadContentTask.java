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
        // Runs off the main thread: the drawer's content, the pages of every tab, is laid out
        // again on the drawer's handler (code 1).
        drawerView.handler.sendEmptyMessage(1);
    }
}
