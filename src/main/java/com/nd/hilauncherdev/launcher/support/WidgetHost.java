package com.nd.hilauncherdev.launcher.support;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * 桌面的小部件宿主
 */
public class WidgetHost extends AppWidgetHost {

	public WidgetHost(Context context, int hostId) {
		super(context, hostId);
	}
}
