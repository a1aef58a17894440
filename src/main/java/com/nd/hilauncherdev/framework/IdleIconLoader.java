/*
 * Loads a single app's icon, then signals completion by adding the idle handler to the given
 * message queue, so it runs once that queue's thread is idle. A resolvable intent has its icon
 * cached through the launcher icon cache; otherwise a missing bitmap is filled with the recommend
 * default icon.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.MessageQueue;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.LauncherIconCache;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.recommend.RecommendManager;

final class IdleIconLoader implements Runnable {

    final AppInfo item;

    final Context context;

    final MessageQueue queue;

    final MessageQueue.IdleHandler idleHandler;

    IdleIconLoader(AppInfo item, Context context, MessageQueue queue,
            MessageQueue.IdleHandler idleHandler) {

        this.item = item;
        this.context = context;
        this.queue = queue;
        this.idleHandler = idleHandler;
    }

    @Override
    public void run() {

        // Items lacking an intent or component name return without queuing the idle handler.
        if (item.intent == null || item.componentName == null) {
            return;
        }

        PackageManager manager = context.getPackageManager();
        LauncherIconCache iconCache = (LauncherIconCache) LauncherImageUtil.getIconCache();

        ResolveInfo info = PackageUtils.resolveActivity(item.intent, manager);

        if (info == null) {

            // A bitmap that is already present is kept rather than replaced by the default.
            if (item.iconBitmap == null) {
                item.iconBitmap = RecommendManager.getDefaultIcon(context, item.componentName);
            }

            queue.addIdleHandler(idleHandler);

        }
        else {

            iconCache.cacheIcon(item, info);
            queue.addIdleHandler(idleHandler);
        }
    }
}
