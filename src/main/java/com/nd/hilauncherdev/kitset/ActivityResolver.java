package com.nd.hilauncherdev.kitset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * 某 intent 的默认处理者，与 IntentResolver 相同
 */
public class ActivityResolver extends IntentResolver {

	public ActivityResolver(Context context, Intent intent) {
		super(context, intent);
	}

	public ResolveInfo getDefaultActivity() {
		return getDefaultResolveInfo();
	}
}
