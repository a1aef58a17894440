/*
 * Pairs a sort order with either a launcher AppInfo or a ResolveInfo; the constructors that take
 * no order set it to Integer.MAX_VALUE, which places unordered items last in an ascending sort.
 */
package com.nd.hilauncherdev.drawer.classify;

import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class SortableAppInfo
{
	public Integer sortOrder;
	public AppInfo item;
	public ResolveInfo resolveInfo;
	
	public SortableAppInfo()
	{
		sortOrder = Integer.MAX_VALUE;
		resolveInfo = null;
	}
	
	public SortableAppInfo(ResolveInfo info)
	{
		sortOrder = Integer.MAX_VALUE;
		resolveInfo = info;
	}
	
	public SortableAppInfo(ResolveInfo info, int order)
	{
		sortOrder = order;
		resolveInfo = info;
	}
	
	public SortableAppInfo(AppInfo info, int order)
	{
		sortOrder = order;
		item = info;
	}
	
	public SortableAppInfo(AppInfo info)
	{
		sortOrder = Integer.MAX_VALUE;
		item = info;
	}
}
