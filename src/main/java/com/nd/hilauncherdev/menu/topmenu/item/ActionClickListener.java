package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * Description: 主题项的“下载主题”点击，打开素材的链接
 */
class ActionClickListener implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	ActionClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		ActivityUtils.openUrl(this.view.getContext(), this.owner.data.linkUrl);
	}
}
