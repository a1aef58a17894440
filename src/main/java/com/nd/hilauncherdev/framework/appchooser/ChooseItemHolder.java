package com.nd.hilauncherdev.framework.appchooser;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用选择列表一行中的视图
 */
class ChooseItemHolder {

	final AppChooseAdapter adapter;
	TextView nameView;
	CheckBox checkBox;
	ImageView iconView;

	ChooseItemHolder(AppChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
