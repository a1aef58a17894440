/*
 * Receiver tied to one button: on any broadcast it reloads the app-name font color and size from
 * settings into the button's paint, then redraws the button.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 收到广播后重新应用设置中的文字颜色和大小
 */
class ThemeChangeReceiver extends BroadcastReceiver {
	final BubbleTextView view;

	ThemeChangeReceiver(BubbleTextView view) {
		super();
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		view.paint.setColor(SettingsPreferences.getInstance2().getFontAppColor());
		view.paint.setTextSize(SettingsPreferences.getInstance2().getFontAppNameSize());
		view.invalidate();
	}
}
