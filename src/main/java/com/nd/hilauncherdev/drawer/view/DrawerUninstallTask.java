/*
 * Does the worker part of an uninstall. It records the page state first and removes the single app
 * item through the data manager. It then posts the finish runnable to the drawer's handler so the
 * view is updated on that handler's thread.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.ArrayList;
import java.util.List;

class DrawerUninstallTask implements Runnable {

    final DrawerUninstallDialogListener parent;

    DrawerUninstallTask(DrawerUninstallDialogListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        int[] lastPos = parent.view.slidingView.getPageState(parent.item);

        final List items = new ArrayList<>();
        items.add(parent.info);
        AppDrawerDataManager.removeItems(parent.context, items);

        parent.view.handler.post(new DrawerUninstallFinishRunnable(this, lastPos));
    }
}
