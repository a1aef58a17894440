package com.nd.hilauncherdev.kitset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * 查询能处理某 intent 的 Activity，以及其中的默认项（如默认桌面）
 */
public class IntentResolver {

	private static final String ZTE_LAUNCHER = "com.zte.mifavor.launcher";

	private static final String ZTE_LAUNCHER2 = "com.zte.launcher";

	private final Context context;

	private final List<ResolveInfo> list;

	private final ResolveInfo defaultInfo;

	public IntentResolver(Context context, Intent intent) {
		this.context = context;
		PackageManager pm = context.getPackageManager();
		this.list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		this.defaultInfo = info == null || indexOf(info.activityInfo.packageName) < 0 ? null : info;
	}

	private int indexOf(String packageName) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).activityInfo.packageName.equals(packageName)) {
				return i;
			}
		}
		return -1;
	}

	/** 默认项，未设默认时为 null */
	public ResolveInfo getDefaultResolveInfo() {
		return defaultInfo;
	}

	public ResolveInfo getDefaultLauncherInfo() {
		return defaultInfo;
	}

	/** 默认项在列表中的位置，未设默认时为 -1 */
	public int getDefaultIndex() {
		return defaultInfo == null ? -1 : indexOf(defaultInfo.activityInfo.packageName);
	}

	/** 中兴系统桌面在列表中的位置，没有时为 -1 */
	public int getZteIndex() {
		return indexOf(ZTE_LAUNCHER);
	}

	public int getZteIndex2() {
		return indexOf(ZTE_LAUNCHER2);
	}

	/** 本应用是否为默认项 */
	public boolean isDefault() {
		return defaultInfo != null && defaultInfo.activityInfo.packageName.equals(context.getPackageName());
	}
}
