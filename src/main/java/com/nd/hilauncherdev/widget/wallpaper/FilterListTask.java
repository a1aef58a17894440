/*
 * Removes from the owner's wallpaper list every entry whose path contains "default_wallpaper" or
 * equals the current or previous wallpaper path stored in LauncherPreferences. It then posts the
 * pruned list back to the view through ListUpdateTask. Null entries are kept, and items are
 * removed through the iterator in the list the repository returned.
 */
package com.nd.hilauncherdev.widget.wallpaper;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

import java.util.Iterator;
import java.util.List;

class FilterListTask implements Runnable {

    final FloatScrollView owner;

    FilterListTask(FloatScrollView scrollView) {
        this.owner = scrollView;
    }

    @Override
    public void run() {
        List<WallpaperItem> wallpaperItems = this.owner.wallpaperRepository.getWallpapers();
        LauncherPreferences launcherPreferences = LauncherPreferences.getInstance();

        String prePath = launcherPreferences.getPreWallpaperPath();
        String curPath = launcherPreferences.getCurWallpaperPath();
        if (wallpaperItems != null) {
            Iterator it = wallpaperItems.iterator();
            while (it.hasNext()) {
                WallpaperItem wallpaperItem = (WallpaperItem) it.next();
                if (wallpaperItem != null) {
                    // The first branch holds for ordinary wallpapers that are not the current one;
                    // the else branch removes defaults and the current wallpaper.
                    if (((StringUtils.isEmpty(wallpaperItem.path) || !wallpaperItem.path.contains("default_wallpaper"))
                            && (StringUtils.isEmpty(curPath) || !curPath.equals(wallpaperItem.path)))) {
                        if (!StringUtils.isEmpty(prePath) && prePath.equals(wallpaperItem.path))
                            it.remove();

                    } else{
                        it.remove();
                    }
                }
            }
        }
        // View.post runs ListUpdateTask on the view's UI thread, so filtering can run elsewhere.
        this.owner.post(new ListUpdateTask(this, wallpaperItems));

    }
}
