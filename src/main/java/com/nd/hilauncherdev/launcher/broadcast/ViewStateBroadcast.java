package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;

/**
 * 桌面编辑、锁定视图收起时发出的广播.
 */
public class ViewStateBroadcast {

    public static final String ACTION_EDIT_VIEW_COLLAPSED = LauncherConstants.PKG_NAME + ".edit_view_collapsed";

    public static final String ACTION_LOCK_VIEW_COLLAPSED = LauncherConstants.PKG_NAME + ".lock_view_collapsed";

    public static void sendEditViewCollapsed(Context context) {
        context.sendBroadcast(new Intent(ACTION_EDIT_VIEW_COLLAPSED));
    }

    public static void sendLockViewCollapsed(Context context) {
        context.sendBroadcast(new Intent(ACTION_LOCK_VIEW_COLLAPSED));
    }
}
