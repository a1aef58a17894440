package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.support.IconCache;
import com.nd.hilauncherdev.launcher.support.LauncherIconHolder;

/**
 * 桌面的图标缓存.
 */
public class LauncherIconCache extends IconCache {

    public LauncherIconCache(Context context) {
        super(context);
    }

    /**
     * Whether the launcher's own icon cache is the one in use.
     */
    public static boolean isEnabled(Context context) {
        return LauncherConstants.getIconCache() instanceof LauncherIconCache;
    }

    public LauncherIconHolder getIconHolder(ComponentName componentName) {
        return getEntry(componentName);
    }

    /**
     * 加载应用的图标与名称
     */
    public void loadIcon(AppInfo info) {
        refreshIcon(info);
    }

    public void cacheIcon(AppInfo info, ResolveInfo resolveInfo) {
        refreshIconWithInfo(info, resolveInfo);
    }
}
