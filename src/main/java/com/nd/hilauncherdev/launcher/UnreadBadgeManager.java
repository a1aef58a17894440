package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 图标上的未读角标：按应用包名记录未读数，显示在应用图标上，文件夹显示其中应用的合计.
 * <p>
 * The counts come from the notification plugin, whose package is NOTIFICATION_PROVIDER_PACKAGE
 * (an empty package turns the source off); without the plugin there are none. Launching an app
 * clears its count.
 */
public class UnreadBadgeManager {

    public static String NOTIFICATION_PROVIDER_PACKAGE = "com.nd.android.launcher91.notification";

    private static UnreadBadgeManager instance;

    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static synchronized UnreadBadgeManager getInstance() {
        if (instance == null) {
            instance = new UnreadBadgeManager();
        }
        return instance;
    }

    private synchronized int getCount(AppInfo info) {
        if (info == null || info.componentName == null) {
            return 0;
        }
        Integer count = counts.get(info.componentName.getPackageName());
        return count == null ? 0 : count;
    }

    public void updateBadge(AppInfo info, View view) {
        if (view instanceof AppDrawerIconMaskTextView) {
            ((AppDrawerIconMaskTextView) view).setBadgeCount(getCount(info));
        }
    }

    public void updateBadge(FolderInfo folder, View view) {
        int total = 0;
        for (Object item : folder.items) {
            if (item instanceof AppInfo) {
                total += getCount((AppInfo) item);
            }
        }
        if (view instanceof FolderIconTextView) {
            ((FolderIconTextView) view).setHintValue(total);
        }
    }

    public void clearBadge(AppInfo info, View view) {
        if (info != null && info.componentName != null) {
            synchronized (this) {
                counts.remove(info.componentName.getPackageName());
            }
        }
        updateBadge(info, view);
    }
}
