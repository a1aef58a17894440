/*
 * Shared behavior for applications identified by component name. loadIcon schedules a
 * PackageIconLoadTask on ThreadUtil2 and returns at once.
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
 * 单个应用行为回执类
 */
public class PackageIconProvider extends BaseIconBehavior {
    
    private static PackageIconProvider instance;

    private PackageIconProvider() {
    }

    public static PackageIconProvider getInstance() {
        if (null == instance)
        {
            instance = new PackageIconProvider();
        }
        return instance;
    }

	@Override
	public Bitmap loadIcon(final IconDrawState icon, Object info, Context context, final Handler handler) {

	    // Always returns null. Nothing is scheduled for a custom icon or a missing componentName,
	    // which the task needs to build its key.
	    if (info != null && info instanceof AppInfo) {

	        final AppInfo appInfo = (AppInfo)info;
            if (!appInfo.customIcon && appInfo.componentName != null) {
                ThreadUtil2.execute(new PackageIconLoadTask(this, appInfo, icon, handler));
            }
	    }
		return null;
	}

}
