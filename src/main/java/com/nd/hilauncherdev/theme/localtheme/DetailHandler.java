/*
 * Message handler for the theme detail page: a message with what 0 hides the page's controls, and
 * every other code is ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;

/**
 * 主题详情页面 消息处理
 * 
 */
class DetailHandler extends Handler {
	final LocalThemeDetailActivity activity;

	DetailHandler(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: {
			activity.hideControls();
			break;
		}
		}
	}
}
