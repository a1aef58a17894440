/*
 * Runnable that asks the pager view, reached through its ItemClickListener, to launch the stored
 * app; ItemClickListener posts it with a 300 ms delay.
 */
package com.nd.hilauncherdev.folder.v8;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

class DelayedItemOpener implements Runnable {

    final ItemClickListener parent;
    final AppInfo item;

    DelayedItemOpener(ItemClickListener share, AppInfo app) {
        parent = share;
        item = app;
    }

    @Override
    public void run() {
        parent.itemPagerView.launchItem(item);
    }
}
