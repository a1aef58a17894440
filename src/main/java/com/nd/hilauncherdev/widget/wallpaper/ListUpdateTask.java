/*
 * Runs on the view's thread once FilterListTask posts it, and passes the filtered list to the
 * owning view's populateWallpapers.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import java.util.List;

class ListUpdateTask implements Runnable {

    final FilterListTask owner;
    final List list;

    ListUpdateTask(FilterListTask filterTask, List wallpapers) {
        this.owner = filterTask;
        this.list = wallpapers;
    }

    @Override
    public void run() {
        this.owner.owner.populateWallpapers(this.list);
    }
}
