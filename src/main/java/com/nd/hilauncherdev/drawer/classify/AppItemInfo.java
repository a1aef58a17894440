/*
 * Wraps a launcher AppInfo or a ResolveInfo with an order value; the constructors that take no
 * order set it to Integer.MAX_VALUE.
 */
package com.nd.hilauncherdev.drawer.classify;

import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class AppItemInfo {
	public Integer order;
	public AppInfo item;
	public ResolveInfo resolveInfo;

	public AppItemInfo() {
		order = Integer.MAX_VALUE;
	}

	public AppItemInfo(AppInfo info, int order) {
		this.order = order;
		this.item = info;
	}

	public AppItemInfo(AppInfo info) {
		order = Integer.MAX_VALUE;
		this.item = info;
	}

	public AppItemInfo(ResolveInfo info) {
		order = Integer.MAX_VALUE;
		this.resolveInfo = info;
	}
}
