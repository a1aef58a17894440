/*
 * Factory for the icon-loading runnables, plus the theme icon helper that BatchIconLoader calls.
 * Each create method only builds the task; the caller decides which thread runs it and supplies
 * the queue or handler through which completion is reported.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.os.Handler;
import android.os.MessageQueue;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.apply.ThemeBitmapLoader;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.util.List;

/**
 * 负责UI队列构造
 */
public class UIHandlerFactory {

    static final String TAG = "UIHandlerFactory";

    public static Runnable createBatchIconTask(int batchCount, final Context context,
            final MessageQueue mainMessage, final List items,
            final MessageQueue.IdleHandler idleHandler) {
        // The batch count becomes the loader's batch size, so -1 means a single idle notification
        // at the end.
        return new BatchIconLoader(context, items, batchCount, mainMessage, idleHandler);
    }

    static void loadThemeIcon(Context context, AppInfo stepItem) {
        // Items with a custom icon keep it; otherwise a theme key is looked up from the intent's
        // URI, and when one is found its bitmap replaces the current icon.
        if (!stepItem.customIcon) {
            String themeKey = ThemeComponentResolver.getIconKey(stepItem.intent.toUri(0));

            if (themeKey != null) {
                stepItem.iconBitmap = ThemeBitmapLoader.loadBitmap(context, themeKey);
            }
        }
    }

    public static Runnable createIconTask(final Context context, final MessageQueue mainMessage,
            final AppInfo appInfo, final MessageQueue.IdleHandler idleHandler) {
        return new IdleIconLoader(appInfo, context, mainMessage, idleHandler);
    }

    /**
     * Unlike createIconTask, completion is signalled by posting the callback to a Handler instead
     * of adding an idle handler.
     */
    public static Runnable createIconPostTask(final Context context, final Handler handler,
            final AppInfo appInfo, final Runnable callback) {
        return new IconPostLoader(appInfo, context, handler, callback);
    }
}
