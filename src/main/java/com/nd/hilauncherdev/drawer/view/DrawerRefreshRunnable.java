/*
 * Runnable that reloads the drawer's widgets, passing true, whenever it is run or posted.
 */
package com.nd.hilauncherdev.drawer.view;

class DrawerRefreshRunnable implements Runnable {

    final DrawerMainView view;

    DrawerRefreshRunnable(DrawerMainView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.reloadWidgets(true);
    }
}
