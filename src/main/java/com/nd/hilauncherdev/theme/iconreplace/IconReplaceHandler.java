package com.nd.hilauncherdev.theme.iconreplace;

import android.os.Handler;
import android.os.Message;

/**
 * 更换图标界面的消息处理: refreshMessageId redraws the folder grid after the back key left the
 * image grid.
 */
class IconReplaceHandler extends Handler {

	final IconReplaceActivity activity;

	IconReplaceHandler(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.refreshMessageId) {
			activity.bucketAdapter.notifyDataSetChanged();
		}
	}

}
