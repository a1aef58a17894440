/*
 * Pairs a ResolveInfo with an order value, which is Integer.MAX_VALUE unless a constructor is
 * given one.
 */
package com.nd.hilauncherdev.drawer.classify;

import android.content.pm.ResolveInfo;

public class SortedResolveInfo {
	public Integer order;
	public ResolveInfo resolveInfo;

	public SortedResolveInfo() {
		order = Integer.MAX_VALUE;
		resolveInfo = null;
	}

	public SortedResolveInfo(ResolveInfo info) {
		order = Integer.MAX_VALUE;
		this.resolveInfo = info;
	}

	public SortedResolveInfo(ResolveInfo info, int order) {
		this.order = order;
		this.resolveInfo = info;
	}
}
