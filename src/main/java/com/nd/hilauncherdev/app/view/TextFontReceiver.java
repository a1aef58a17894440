package com.nd.hilauncherdev.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 字体更换后重新应用字体并按新行高显示
 */
class TextFontReceiver extends BroadcastReceiver {

	final FontableTextView view;

	TextFontReceiver(FontableTextView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.setText(view.getText(), true);
	}
}
