package com.nd.hilauncherdev.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 字体更换后重新应用字体
 */
class CheckedTextFontReceiver extends BroadcastReceiver {

	final FontableCheckedTextView view;

	CheckedTextFontReceiver(FontableCheckedTextView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.applyFont();
		view.invalidate();
	}
}
