/*
 * Updates a view's badge from app-hint broadcasts, but only when the broadcast's hint type equals
 * the view's appHintType; a missing count counts as 0. Phone and message hint types are forced to
 * 0 while their settings are turned off. The count is written straight into the view's badgeCount,
 * followed by a redraw.
 */
package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 广播接收类，监听应用标注广播并更新icon标注数量
 *
 */
class AppHintReceiver extends HiBroadcastReceiver {
	final AppDrawerIconMaskTextView view;

	AppHintReceiver(AppDrawerIconMaskTextView view) {
		this.view = view;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String appHintType = intent.getStringExtra("apphinttype");
		if (!StringUtils.isEmpty(appHintType)) {
            if (appHintType.equals(view.appHintType)) {
                int count = intent.getIntExtra("apphintcount", 0);
                //如果是未接电话/信息数，并且隐藏，则过滤掉该数字
                if (("apphinttypephone".equals(view.appHintType) && !SettingsPreferences.getInstance2().isCommunicatePhoneEnabled())
                        || ("apphinttypemms".equals(view.appHintType) && !SettingsPreferences.getInstance2().isCommunicateMmsEnabled())) {
                    count = 0;
                }
                // A count of 0 here hides the badge on the next draw.
                view.badgeCount = count;
                view.invalidate();
            }
        }
	}
}
