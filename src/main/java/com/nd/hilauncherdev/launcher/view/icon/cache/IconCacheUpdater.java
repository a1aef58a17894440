package com.nd.hilauncherdev.launcher.view.icon.cache;

import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * 通过磁盘图标缓存生成图标；缓存以生成时的标签（如主题 id）区分，主题删除后清掉它的缓存
 */
public class IconCacheUpdater {

    private static IconCacheUpdater instance;

    public static synchronized IconCacheUpdater getInstance() {
        if (instance == null) {
            instance = new IconCacheUpdater();
        }
        return instance;
    }

    /**
     * 生成图标，取不到时保留原来的图标
     */
    public Bitmap createIcon(String type, String key, String label, ResolveInfo resolveInfo,
            com.nd.hilauncherdev.launcher.support.IconCache fallBackCache, Bitmap current) {
        Bitmap bitmap = IconCache.getInstance().loadIcon(type, key, label, resolveInfo, fallBackCache, false);
        return bitmap != null ? bitmap : current;
    }

    public Bitmap loadIcon(String type, String key, String label, ResolveInfo resolveInfo,
            com.nd.hilauncherdev.launcher.support.IconCache fallBackCache, Boolean isDefaultIcon) {
        return IconCache.getInstance().loadIcon(type, key, label, resolveInfo, fallBackCache,
                isDefaultIcon != null && isDefaultIcon.booleanValue());
    }

    /**
     * 删除以该主题 id 为标签的缓存图标
     */
    public static void updateForTheme(String themeId) {
        if (themeId == null) {
            return;
        }
        Iterator iterator = IconCache.getInstance().entries.entrySet().iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = (CacheEntry) ((Map.Entry) iterator.next()).getValue();
            if (themeId.equals(entry.label)) {
                new File(IconCache.cacheDir + entry.fileName).delete();
                iterator.remove();
            }
        }
    }
}
