/*
 * Opens the setting screen for a tapped search result. The item's className is combined with the
 * activity's own package name, so it must name an activity inside this app.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

import java.util.List;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final SearchTextWatcher outer;

	final List items;

	SearchResultClickListener(SearchTextWatcher outer, List items) {
		this.outer = outer;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes the same list the adapter was built from, because getItem and
		// getItemId both use the position directly, so the tapped row and this item agree.
		SettingItem o = (SettingItem) items.get(position);
		Intent intent = new Intent();
		intent.setClassName(outer.activity.getPackageName(),
				o.className);
		ActivityUtils.startActivity(outer.activity,
				intent);
	}
}
