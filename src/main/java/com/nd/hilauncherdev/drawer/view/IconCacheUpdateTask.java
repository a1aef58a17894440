/*
 * Walks a list of sliding items and asks the shared launcher icon cache to load the icon of each
 * AppInfo, skipping items of any other type. Loading depends on the main view's isShown flag, so
 * icons are preloaded only while the drawer has not yet been shown.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.List;

class IconCacheUpdateTask implements Runnable {

    final DrawerMainView mainView;
    final List items;

    IconCacheUpdateTask(DrawerMainView mainView, List items) {
        this.mainView = mainView;
        this.items = items;
    }

    @Override
    public void run() {
        // The cache is fetched once and reused for every item in the loop.
        LauncherIconCache iconCache = (LauncherIconCache) LauncherImageUtil.getIconCache();
        for (SlidingItem item : (List<SlidingItem>) items) {
            if (!(item instanceof AppInfo)) {
                continue;
            }
            // Stops at the first AppInfo reached after the drawer is first shown; the rest of the
            // list stays unloaded.
            if (mainView.isShown) {
                break;
            }
            iconCache.loadIcon((AppInfo) item);
        }
    }
}
