/*
 * Writes one rendered app icon to the cache as a full-quality PNG and then indexes it. The file
 * name is built with the package's update time. After flushing, parseCacheEntry replaces the
 * in-memory entry for the key and deletes the file recorded earlier for it. Any failure is
 * printed, and if the write fails the index is not touched.
 */
package com.nd.hilauncherdev.launcher.view.icon.cache;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveAppIconTask implements Runnable {


    final IconCache cache;
    /**
     * Holds the cache key given by loadAppIcon; it becomes the second part of the file name.
     */
    final String packageName;
    final String label;
    final Bitmap bitmap;
    final PackageManager manager;
    final ResolveInfo info;


    SaveAppIconTask(IconCache cache, String packageName,
                    String label, ResolveInfo resolveInfo,
                    PackageManager manager, Bitmap bitmap) {
        this.cache = cache;
        this.packageName = packageName;
        this.label = label;
        this.info = resolveInfo;
        this.manager = manager;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        FileOutputStream fileOutputStream = null;
        try {

            // The version part reflects the update time read when this task runs.
            String fileName = IconCache.buildAppKey(IconCache.TYPE_COMPONENT, packageName, label, info, manager);

            File iconFile = new File(IconCache.cacheDir, fileName);
            // An existing file with the same name is truncated and overwritten by the stream
            // below.
            if (!iconFile.exists()) {
                iconFile.createNewFile();
            }

            fileOutputStream = new FileOutputStream(iconFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            IconCache.parseCacheEntry(fileName, cache.entries, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
