/*
 * Handles clicks inside the search widget by looking at the clicked view's id. The scan button
 * opens a barcode scanner, and the search input opens SearchActivity with the input focused. Any
 * other view, such as the search icon or the navigation button, starts a hot-key search for the
 * current hint word when there is one, and otherwise opens the search screen with the input
 * focused.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

class WidgetViewClickListener implements View.OnClickListener {
	final WidgetView widgetView;

	WidgetViewClickListener(WidgetView searchWidgetView) {
		this.widgetView = searchWidgetView;
	}

	@Override
	public void onClick(View v) {
		if (R.id.image_camera == v.getId()) {
			SystemToggler.openZxingScanner(widgetView.context);

		} else if (R.id.search_click_input == v.getId()) {
			Intent searchIntent = new Intent(widgetView.context, SearchActivity.class);
			searchIntent.putExtra("from", 1);
			searchIntent.putExtra("focusable", true);
			ActivityUtils.startActivityForResult(LauncherImageUtil.getLauncher(), searchIntent, 11005);
		} else {
			Intent searchIntent = new Intent(widgetView.context, SearchActivity.class);
			searchIntent.putExtra("from", 1);
			// The hint text is sent rather than currentWord's text. Both are the same, because the
			// hint is always set from currentWord. Without a current word or hint, the search
			// screen opens with the input focused instead.
			if (widgetView.currentWord != null && widgetView.searchInput.getHint() != null) {
				searchIntent.putExtra("searchHotKey", true);
				searchIntent.putExtra("hotKey", widgetView.searchInput.getHint());
				searchIntent.putExtra("hotKey_type", widgetView.currentWord.getKeyType());
			} else {
				searchIntent.putExtra("focusable", true);
			}

			ActivityUtils.startActivityForResult(LauncherImageUtil.getLauncher(), searchIntent, 11005);
		}

	}
}
