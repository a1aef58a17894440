/*
 * Checks one icon-cache file name. Names with fewer than four ';' parts are deleted. Component
 * icons (type "1") are deleted when the package encoded in their key is not installed.
 */
package com.nd.hilauncherdev.launcher.view.icon.cache;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

/**
 * clean up malformed cache files and those of uninstalled apps
 *
 */
final class CleanStaleIconTask implements Runnable {
    final String fileName;

    CleanStaleIconTask(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // The limit of 4 keeps any ';' inside the label in the last part, so only the first three
        // separators count.
        String[] ssArray = fileName.split(";", 4);
        if (ssArray.length < 4) {
            File f = new File(IconCache.cacheDir + fileName);
            if (f != null && f.exists()) {
                f.delete();

            }
        }

        try {
            String type = ssArray[0];

            if (IconCache.TYPE_COMPONENT.equals(type)) {
                String key = ssArray[1];

                // The text before the first "_." is taken as the package, with underscores turned
                // into dots; e.g. key com.a.b_.Main gives com.a.b.
                int startIndex = key.indexOf("_.");
                if (startIndex != -1) {
                    String pkg = key.substring(0, startIndex).replace("_", ".");

                    //检测应用是否安装
                    if (!PackageUtils.isPackageInstalled(LauncherConstants.getApplicationContext(), pkg)) {
                        File f = new File(IconCache.cacheDir + fileName);
                        if (f != null && f.exists()) {
                            f.delete();

                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
