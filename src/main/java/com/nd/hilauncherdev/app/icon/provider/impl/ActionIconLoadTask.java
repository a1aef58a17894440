/*
 * Runnable that loads an action-keyed icon off the calling thread. It turns the intent action into
 * a key, loads the bitmap into the AppInfo, then posts an ActionLoadNotifier to the handler so the
 * refresh is signalled on the handler's thread.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

class ActionIconLoadTask implements Runnable {

    final ActionIconProvider provider;
    final String action;
    final AppInfo info;
    final IconDrawState iconView;
    final Handler handler;

    ActionIconLoadTask(ActionIconProvider provider, String action, AppInfo info, IconDrawState iconView, Handler uiHandler) {
        this.provider = provider;
        this.action = action;
        this.info = info;
        this.iconView = iconView;
        this.handler = uiHandler;
    }

    @Override
    public void run() {
        // The key comes from LauncherAppFacade.resolveName. When it is empty, nothing is loaded
        // and the handler is never notified, so the icon keeps whatever it had.
        String actionKey = LauncherAppFacade.resolveName(action);
        if (!StringUtils.isEmpty(actionKey)) {

            // 加载图片
            Bitmap bitmap = IconUtils.loadIcon(info, iconView, actionKey);
            // Stored on the shared AppInfo before notifying, so whoever handles the message sees
            // the new bitmap.
            info.iconBitmap = bitmap;

            // 通知更新
            handler.post(new ActionLoadNotifier(this));
        }
    }

}
