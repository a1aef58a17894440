/*
 * Runnable that deletes its item list through AppDrawerDataManager.deleteItems with the
 * application context, then empties that same list.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.List;

class ClearListTask implements Runnable {
    final DrawerFolderTransition outer;
    final List items;

    ClearListTask(DrawerFolderTransition outer, List list) {
        this.outer = outer;
        this.items = list;
    }

    @Override
    public void run() {
        AppDrawerDataManager.deleteItems(LauncherImageUtil.getApplicationContext(), this.items);
        // Cleared only after deleteItems returns, so the delete sees the whole list.
        this.items.clear();
    }
}
