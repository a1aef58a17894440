/*
 * Moves the large and small theme icon cache files in the base directory's .cache/icons/ aside,
 * renaming each with an EXPIRED_PANDAHOME_THEME_ prefix and a timestamp. It then posts
 * ClearThemeDoneTask to the activity's handler.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.support.IconCache;

class ClearThemeCacheTask implements Runnable {

    final ClearThemeCacheListener clickListener;

    ClearThemeCacheTask(ClearThemeCacheListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        try {
            String baseDir = LauncherConstants.getBaseDir() + "/.cache/icons/";
            // One timestamp serves both renames, so the two renamed files share the same prefix
            // and time.
            long currentTime = System.currentTimeMillis();
            // rename the cached theme icons so they are treated as expired
            FileUtils.renameFile(baseDir + IconCache.LARGE_ICON_THEME, baseDir
                    + "EXPIRED_PANDAHOME_THEME_" + currentTime + IconCache.LARGE_ICON_THEME);
            FileUtils.renameFile(baseDir + IconCache.SMALL_ICON_THEME, baseDir
                    + "EXPIRED_PANDAHOME_THEME_" + currentTime + IconCache.SMALL_ICON_THEME);
        } catch (Exception e) {
            // A failure is only printed; the done task is still posted, so the success toast and
            // restart follow either way.
            e.printStackTrace();
        }

        clickListener.activity.handler.post(new ClearThemeDoneTask(this));
    }
}
