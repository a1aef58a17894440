/*
 * Shared behavior for action items whose icon is looked up from the intent's action. loadIcon only
 * schedules an ActionIconLoadTask on ThreadUtil2 and returns at once.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

/**
 * 应用图标行为类<br>
 * 功能：根据应用原始的action提供对应的应用图标
 */
public class ActionIconProvider extends BaseIconBehavior {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static ActionIconProvider instance;

	private ActionIconProvider() {
	}

	public static ActionIconProvider getInstance() {
		if (null == instance) {
			instance = new ActionIconProvider();
		}
		return instance;
	}

    /**
     * Always returns null; the bitmap arrives later through AppInfo.iconBitmap and a handler
     * message. Items without an intent, or with a custom icon, schedule nothing, so their current
     * icon is left alone.
     */
    @Override
    public Bitmap loadIcon(final IconDrawState icon, final Object obj,
            final Context context, final Handler handler) {
        if (obj != null && obj instanceof AppInfo) {
            final AppInfo appInfo = (AppInfo)obj;
            if (appInfo.intent != null && !appInfo.customIcon) {
                final String action = appInfo.intent.getAction();
                ThreadUtil2
                        .execute(new ActionIconLoadTask(this, action, appInfo, icon, handler));
            }
        }
        return null;
    }
}
