/*
 * Hands a wallpaper list back to the scroll view's repository through setWallpapers, along with
 * the view's context.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import java.util.List;

class FloatListUpdateTask implements Runnable {

    final List list;
    final FloatScrollView owner;

    FloatListUpdateTask(FloatScrollView scrollView, List wallpapers) {
        this.owner = scrollView;
        this.list = wallpapers;
    }

    @Override
    public void run() {
        this.owner.wallpaperRepository.setWallpapers(this.owner.getContext(), this.list);
    }
}
