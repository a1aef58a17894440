/*
 * Runnable that saves the given list through the drawer data manager; it keeps the reference, so
 * changes made before run are saved too.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.List;

/**
 * The Class UpdateListTask.
 */
class UpdateListTask implements Runnable {
    final DrawerMainView drawerView;
    final List items;

    UpdateListTask(DrawerMainView view, List items) {
        this.drawerView = view;
        this.items = items;
    }

    @Override
    public void run() {
        AppDrawerDataManager.saveItems(drawerView.context, items);
    }
}
