package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.menu.topmenu.view.TopmenuNewsActivity;

/**
 * Description: 横幅点击，在 TopmenuNewsActivity 中打开素材的链接（"linkUrl" 参数）
 */
class ThemeDetailClickListener implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	ThemeDetailClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.view.getContext(), TopmenuNewsActivity.class);
		intent.putExtra("linkUrl", this.owner.data.linkUrl);
		ActivityUtils.startActivitySafely(this.view.getContext(), intent);
	}
}
