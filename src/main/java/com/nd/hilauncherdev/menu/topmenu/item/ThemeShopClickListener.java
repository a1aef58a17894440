/*
 * Starts ThemeShopMainActivity from the stored view's context when clicked, going through
 * ActivityUtils.startActivity.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * Description: 打开商店
 */
class ThemeShopClickListener implements View.OnClickListener {

	final View view;

	final TopMenuItemBinder owner;

	ThemeShopClickListener(TopMenuItemBinder owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.view.getContext(), ThemeShopMainActivity.class);
		// The senTab extra of 3 is added only when DeviceUtils reports the device as not
		// restricted; otherwise the shop starts without a tab extra.
		if (!DeviceUtils.isRestricted(this.view.getContext())) {
			intent.putExtra("senTab", 3);
		}
		ActivityUtils.startActivity(this.view.getContext(), intent);
	}
}
