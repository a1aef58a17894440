package com.nd.hilauncherdev.launcher.addboot;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ShortcutListAdapter 一行的视图
 */
class ShortcutViewHolder {

	final PickShortcutActivity activity;
	ImageView icon;
	TextView label;

	ShortcutViewHolder(PickShortcutActivity activity) {
		this.activity = activity;
	}
}
