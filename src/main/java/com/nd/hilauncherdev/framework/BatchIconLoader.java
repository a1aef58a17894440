/*
 * Background task that fills in icons for a list of AppInfo items, picking the source by item
 * type. Types 2012 and 2015 get named built-in icons and 2033 gets nothing. Every other type gets
 * its resolved activity's icon, cached through the launcher icon cache, plus any theme icon.
 * Progress is signalled by adding the given idle handler to a message queue, so it runs when that
 * queue's thread goes idle. With batchSize -1 this happens only once, after the loop; otherwise it
 * also happens after each batch.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.MessageQueue;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.recommend.RecommendManager;

import java.util.List;

final class BatchIconLoader implements Runnable {

    final Context context;

    final List items;

    /**
     * Number of items between idle-handler notifications; -1 turns per-batch notifications off.
     */
    final int batchSize;

    final MessageQueue queue;

    final MessageQueue.IdleHandler idleHandler;

    BatchIconLoader(Context context, List items, int batchSize, MessageQueue queue,
            MessageQueue.IdleHandler idleHandler) {

        this.context = context;
        this.items = items;
        this.batchSize = batchSize;
        this.queue = queue;
        this.idleHandler = idleHandler;
    }

    @Override
    public void run() {

        PackageManager manager = context.getPackageManager();
        LauncherIconCache iconCache = (LauncherIconCache) LauncherImageUtil.getIconCache();

        int count = 0;

        for (int i = 0; i < items.size(); i++) {

            AppInfo stepItem = (AppInfo) items.get(i);

            if (stepItem.itemType == 2012) {
                if (stepItem.componentName != null) {
                    String className = stepItem.componentName.getClassName();
                    if (!StringUtils.isEmpty(className)) {
                        // The icon key is the class name lowercased with dots turned into
                        // underscores; for example, com.Foo.Bar becomes com_foo_bar.
                        className = className.toLowerCase().replaceAll("\\.", "_");
                        // The theme shop activity opened on its wallpaper tab gets the wallpaper
                        // icon instead of its own class key.
                        if ("com_nd_android_pandahome2_manage_shop_themeshopmainactivity"
                                .equals(className)
                                && "wallpaper"
                                        .equals(stepItem.intent.getStringExtra("tab"))) {
                            stepItem.iconBitmap = IconUtils.loadIcon(stepItem, null,
                                    "com_nd_android_pandahome2_manage_shop_wallpaper_main");
                        }
                        else {
                            stepItem.iconBitmap = IconUtils.loadIcon(stepItem, null, className);
                        }
                    }
                }
            }
            else if (stepItem.itemType == 2015) {// 设置快捷方式
                String action = stepItem.intent.getAction();
                if ("com.nd.android.launcher91.SETTING_CONN_DATA".equals(action)) {
                    // The mobile data icon reflects the data state at load time and does not
                    // update later by itself.
                    stepItem.iconBitmap = SystemToggler.isMobileDataEnabled(context) ? IconUtils
                            .loadIcon(stepItem, null, "dockbar_gprs_on") : IconUtils.loadIcon(
                            stepItem, null, "dockbar_gprs_off");
                }
                else if ("com.nd.android.launcher91.SETTING_RING_MODE_TRI".equals(action)) {
                    Bitmap bmp = null;
                    // Ringer mode 2 maps to ring, 0 to silent and 1 to vibrate; case 1 falls
                    // through to default, which only breaks. Any other mode loads nothing and
                    // keeps the existing icon.
                    int curMode = SystemToggler.getRingerMode2(context);
                    switch (curMode) {
                        case 2 :
                            bmp = IconUtils.loadIcon(stepItem, null, "dockbar_ring_mode");
                            break;
                        case 0 :
                            bmp = IconUtils.loadIcon(stepItem, null, "dockbar_silent_mode");
                            break;
                        case 1 :
                            bmp = IconUtils.loadIcon(stepItem, null, "dockbar_virbrate_mode");
                        default :
                            break;
                    }
                    if (bmp != null) {
                        stepItem.iconBitmap = bmp;
                    }
                }
                else {
                    // Other setting shortcuts get an icon name resolved from the intent action; an
                    // empty name leaves the icon untouched.
                    String shortcutName = LauncherAppFacade.resolveName(action);
                    if (!StringUtils.isEmpty(shortcutName)) {
                        stepItem.iconBitmap = IconUtils.loadIcon(stepItem, null, shortcutName);
                    }
                }
            }
            else if (stepItem.itemType == 2033) {
                // no icon is loaded for this type here
            }
            else {

                ResolveInfo info = PackageUtils.resolveActivity(stepItem.intent, manager);

                // An item whose intent resolves to no activity gets the recommend default icon for
                // its component.
                if (info == null) {
                    stepItem.iconBitmap = RecommendManager.getDefaultIcon(context,
                            stepItem.componentName);
                }
                else {
                    // The resolved icon is cached first, then a theme icon replaces it when a
                    // theme key is found.
                    iconCache.cacheIcon(stepItem, info);
                    UIHandlerFactory.loadThemeIcon(context, stepItem);
                }
            }

            if (batchSize == -1) {
                continue;
            }

            // count is compared before it is incremented, so notifications come every batchSize +
            // 1 items; batchSize 3 notifies after items 4, 8, 12, with 2033 items counted too.
            if (count++ == batchSize) {
                queue.addIdleHandler(idleHandler);
                count = 0;
            }
        }

        // This final notification follows the loop whatever the batch size, covering an empty list
        // and any partial last batch.
        queue.addIdleHandler(idleHandler);
    }
}
