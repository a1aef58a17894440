/*
 * Opens the item's link URL when clicked, then submits an analytics event. The URL is read from
 * the owner's data at click time, so it reflects any later change to linkUrl.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * Description: 图片点击，打开链接
 */
class ActionClickListener2 implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	ActionClickListener2(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		ActivityUtils.openUrl(this.view.getContext(), this.owner.data.linkUrl);
		HiAnalytics.submitEvent(this.view.getContext(), 65000304, "10");
	}
}
