/*
 * Two-level icon cache. Bitmaps are stored as PNG files under cacheDir, with names that encode
 * type, key, version and label, and an in-memory map from key to CacheEntry indexes them. The
 * singleton's constructor scans the directory to fill the map and queues a stale-file check for
 * each file. loadIcon serves a cached file when its label, and for apps its update time, still
 * match. Otherwise it renders the icon from the theme or the package, returns it, and submits a
 * save task that writes the file and registers the entry again through parseCacheEntry.
 */
package com.nd.hilauncherdev.launcher.view.icon.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class IconCache {

    private static IconCache instance = null;
    /**
     * File names in this directory follow type;key;version;label, e.g. 1;com.a_.Main;12345;Mail.
     */
    static String cacheDir = LauncherConstants.getBaseDir() + "/.cache/icons/";

    /**
     * from theme
     */
    public static final String TYPE_DRAWABLE = "2";
    /**
     * from package/activity
     */
    public static final String TYPE_COMPONENT = "1";

    private final static String SEPARATOR = ";";
    private final static long VERSION = 1;


    private IconCache() {
        loadCacheIndex();
    }

    /**
     * The first call creates the instance, which scans the cache directory before returning.
     */
    public static IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }

        return instance;
    }

    /**
     * Dispatches on type; an unknown type gets the fallback cache's default icon without touching
     * the disk cache.
     */
    public Bitmap loadIcon(String type, String pkg, String label, ResolveInfo resolveInfo, com.nd.hilauncherdev.launcher.support.IconCache fallBackCache, boolean isDefaultIcon) {
        Bitmap result = null;
        if (type.equals(TYPE_DRAWABLE)) {
            result = loadDrawableIcon(pkg, label, fallBackCache, isDefaultIcon);
        } else if (type.equals(TYPE_COMPONENT)) {
            result = loadAppIcon(pkg, label, resolveInfo, fallBackCache, isDefaultIcon);
        } else {
            return fallBackCache.getDefaultIcon();
        }

        return result;
    }

    private Bitmap loadDrawableIcon(String key, String label, com.nd.hilauncherdev.launcher.support.IconCache iconCache, boolean isDefaultIcon) {
        Bitmap bm = null;

        CacheEntry entry = (CacheEntry) entries.get(key);
        if (entry != null) {
            try {
                File iconFile = new File(cacheDir + entry.fileName);
                if (iconFile != null && iconFile.exists()) {
                    // A hit needs an indexed entry, an existing file and a non-empty label equal
                    // to the stored one; any other case, or an exception while checking, rebuilds
                    // the icon.
                    if (!StringUtils.isEmpty(label)) {
                        if (label.equals(entry.label)) {
                            return BitmapFactory.decodeFile(cacheDir + entry.fileName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Renders the current theme's drawable for the key; only a converted, non-null bitmap is
        // saved, while the default icon is returned unsaved when the theme has no drawable.
        Drawable icon = ThemeManager2.getInstance().getCurrentTheme().getIconManager().getDrawable(key);
        if (icon != null) {
            bm = BitmapUtil2.toBitmap(icon);
            bm = BitmapUtil2.adjustIcon(bm, LauncherConstants.getApplicationContext());
            if (bm != null) {
                SaveIconTask saveIconTask = new SaveIconTask(this, key, label, bm);
                IconTaskExecutor.getInstance().submit(key, saveIconTask);
            }
        } else {
            //use default icon
            bm = iconCache.getDefaultIcon();
        }

        return bm;
    }

    /**
     * 加载应用图标，缓存有效时直接读取缓存文件
     */
    private Bitmap loadAppIcon(String key, String label, ResolveInfo resolveInfo, com.nd.hilauncherdev.launcher.support.IconCache iconCache, boolean isDefaultIcon) {
        Bitmap bm = null;

        CacheEntry entry = (CacheEntry) entries.get(key);
        PackageManager pm = iconCache.getPackageManager();
        if (entry != null) {
            try {
                File iconFile = new File(cacheDir + entry.fileName);
                if (iconFile != null && iconFile.exists()) {
                    if (!StringUtils.isEmpty(label)) {
                        if (label.equals(entry.label)) {
                            // App icons also require the stored version to match the package's
                            // current update time.
                            if (isVersionMatch(entry.version, resolveInfo, pm)) {
                                return BitmapFactory.decodeFile(cacheDir + entry.fileName);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Rebuilds from the ResolveInfo and hands the bitmap, with the PackageManager, to
        // SaveAppIconTask, which builds the file name from the update time.
        Drawable icon = iconCache.loadResolveIcon(resolveInfo);
        if (icon != null) {
            bm = BitmapUtil2.processIcon(BitmapUtil2.createIconBitmap(icon, LauncherConstants.getApplicationContext()), LauncherConstants.getApplicationContext());
            if (bm != null) {
                SaveAppIconTask saveIconTask = new SaveAppIconTask(this, key, label, resolveInfo, pm, bm);
                IconTaskExecutor.getInstance().submit(key, saveIconTask);
            }
        } else {
            //use default icon
            bm = iconCache.getDefaultIcon();
        }
        return bm;
    }

    private static boolean isUpToDate(String cacheVersion, ResolveInfo info, PackageManager pm) {

        try {
            long version = Long.parseLong(cacheVersion);


            if (isVersionMatch(version, info, pm)) {
                return true;
            } else {

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return true;
        }

    }

    /**
     * An update time of 0 skips the comparison and counts as a match; otherwise the stored version
     * must equal it exactly, e.g. 12345 matches only 12345.
     */
    private static boolean isVersionMatch(long version, ResolveInfo info, PackageManager pm) {
        long lastUpdateTime = getLastUpdateTime(info, pm);
        if (lastUpdateTime == 0) {
            return true;//不比较版本
        }
        return version == lastUpdateTime;
    }

    /**
     * 获取应用程序修改时间
     */
    public static long getLastUpdateTime(ResolveInfo info, PackageManager pacMan) {
        if (info == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {

            try {
                PackageInfo packageInfo = pacMan.getPackageInfo(info.activityInfo.packageName, 0);

                // On newer platforms the time comes from the PackageInfo lastUpdateTime field,
                // read by reflection; any exception falls through to -1.
                return (Long) ReflectUtil.getFieldValue(packageInfo, "lastUpdateTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {


            // Older platforms use the modification time of the installed APK file instead.
            String publicSourceDir = info.activityInfo.applicationInfo.sourceDir;
            try {
                File file = new File(publicSourceDir);
                if (file.exists()) {
                    return file.lastModified();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                return 0;
            }
        }
        return -1;
    }

    /**
     * 生成Drawable图标的缓存文件名
     */
    public static String buildDrawableKey(String filePostfix, String key, String label) {
        return filePostfix + ";" + key + ";" + VERSION + ";" + label;
    }

    public static String buildAppKey(String filePostfix, String key, String label, ResolveInfo resolveInfo, PackageManager pacMan) {
        long lastUpdateTime = getLastUpdateTime(resolveInfo, pacMan);
        // Uses the update time when one is available, else VERSION, so both 0 and -1 produce
        // version 1.
        return filePostfix + ";" + key + ";" + ((lastUpdateTime == 0 || lastUpdateTime == -1) ? VERSION : lastUpdateTime) + ";" + label;
    }

    /**
     * Joins the package and the short class name with '_', e.g. package com.a and class com.a.Main
     * give com.a_.Main; a null component gives null.
     */
    public static String buildComponentKey(ComponentName componentName) {
        if (componentName != null) {
            String pkg = componentName.getPackageName();
            String cls = componentName.getShortClassName();
            return pkg + "_" + cls;
        } else {
            return null;
        }
    }

    /**
     * Index from the key part of each file name to its CacheEntry; the save tasks update it after
     * writing.
     */
    ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * load cache icon index
     */
    private void loadCacheIndex() {
        try {
            File file = new File(cacheDir);
            // Creates the parent and then the cache directory if missing, and replaces a plain
            // file at that path with a directory.
            if (!file.exists()) {
                File srcFile = file.getParentFile();
                if (!srcFile.exists()) {
                    srcFile.mkdir();
                }
                file.mkdir();
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    loadCacheFile(f, entries);
                }
            } else {
                file.delete();
                file.mkdir();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subdirectories are deleted and skipped; every other file gets a cleanup task queued before
     * it is parsed, and the result tells whether it entered the index.
     */
    public static boolean loadCacheFile(File file, ConcurrentHashMap entries) {
        if (file == null) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                file.delete();
                return false;
            }

            String fileName = file.getName();
            IconTaskExecutor.getInstance().submitCleanup(fileName, new CleanStaleIconTask(fileName));
            if (parseCacheEntry(fileName, entries, false)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns a name into a CacheEntry under its key, and rejects names without four parts, with a
     * type other than "1" or "2", or with a non-numeric version. With overWrite set, the file
     * recorded earlier for the same key is deleted before the new entry is put.
     */
    static boolean parseCacheEntry(String fileName, ConcurrentHashMap entries, boolean overWrite) {
        boolean loaded = false;
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        String[] ssArray = fileName.split(SEPARATOR, 4);
        if (ssArray.length < 4) {
            return false;
        }
        try {
            String type = ssArray[0];
            if (TYPE_COMPONENT.equals(type) || TYPE_DRAWABLE.equals(type)) {
                //supported types
            } else {
                return false;
            }
            String key = ssArray[1];
            if (overWrite) {
                CacheEntry preVal = (CacheEntry) entries.get(key);
                if (preVal != null) {
                    File f = new File(cacheDir + preVal.fileName);
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                }

            }
            CacheEntry value = new CacheEntry();
            value.fileName = fileName;
            value.type = type;
            value.label = ssArray[3];
            value.version = Long.parseLong(ssArray[2]);
            entries.put(key, value);
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return loaded;
    }

}
