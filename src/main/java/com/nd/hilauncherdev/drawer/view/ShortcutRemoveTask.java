/*
 * Does the worker part of a shortcut removal. It saves the folder's page state and deletes the
 * shortcut from storage through a one-item list. It then removes the shortcut from the caller's
 * in-memory list and posts the finish runnable through the view.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.ArrayList;
import java.util.List;

class ShortcutRemoveTask implements Runnable {

    final ShortcutRemoveDialogListener parent;

    ShortcutRemoveTask(ShortcutRemoveDialogListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        int[] lastPos = parent.view.getPageState(parent.folder);

        final List items = new ArrayList<>();
        items.add(parent.shortcut);
        AppDrawerDataManager.removeItems(parent.view.appContext, items);
        parent.items.remove(parent.shortcut);

        parent.view.post(new ShortcutRemoveFinishRunnable(this, lastPos));
    }
}
