/*
 * Writes one theme-derived icon to the cache as a full-quality PNG named 2;key;VERSION;label. It
 * then registers that name through parseCacheEntry with overwrite, so the in-memory entry for the
 * key points at this file.
 */
package com.nd.hilauncherdev.launcher.view.icon.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveIconTask implements Runnable {
    final IconCache cache;
    /**
     * Holds the key passed by loadDrawableIcon, which becomes the second part of the file name.
     */
    final String packageName;
    final String label;
    final Bitmap bitmap;

    SaveIconTask(IconCache cache, String packageName, String label, Bitmap bitmap) {
        this.cache = cache;
        this.packageName = packageName;
        this.label = label;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        FileOutputStream fileOutputStream = null;
        try {

            String fileName = IconCache.buildDrawableKey(IconCache.TYPE_DRAWABLE, packageName, label);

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
