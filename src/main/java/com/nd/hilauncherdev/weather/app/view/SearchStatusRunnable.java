/*
 * Applies one loading-state code to the city search view, posted by SearchRunnable.updateStatus to
 * the owner's handler. 0 begins a search, 8 (View.GONE) hides the text, and -1 and -2 show the
 * network and no-results messages with the loading icon hidden.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class SearchStatusRunnable implements Runnable {
	final int viewStatus;
	final SearchRunnable owner;

	SearchStatusRunnable(SearchRunnable viewDropSearchRunnable, int i) {
		owner = viewDropSearchRunnable;
		viewStatus = i;
	}

	// 设置加载框特状态
	@Override
	public void run() {
		if (viewStatus == 0) {
			// With no network, this path only shows the message; unlike AsyncStatusRunnable it
			// cancels no city load callback.
			if (!DeviceUtils.isNetworkAvailable(owner.owner.context)) {
				// 无网络可用
				owner.owner.loadingText.setText(owner.owner.getResources().getString(
						R.string.weather_common_network_unavailable));
				owner.owner.loadingText.setVisibility(View.VISIBLE);
			} else {
				// 开始搜索,显示 搜索旋转提示
				owner.owner.loadingText
						.setText(R.string.weather_view_drop_city_tip_is_searching);
				// viewStatus is 0 here, equal to View.VISIBLE, so the text is shown.
				owner.owner.loadingText.setVisibility(viewStatus);
				owner.owner.loadingIcon.setVisibility(View.VISIBLE);
			}
		} else if (viewStatus == View.GONE) // 无搜索的情况隐藏
			owner.owner.loadingText.setVisibility(viewStatus);
		else if (viewStatus == -1) {
			// 无网络可用显示
			owner.owner.loadingText
					.setText(R.string.weather_common_network_unavailable);
			owner.owner.loadingText.setVisibility(View.VISIBLE);
			owner.owner.loadingIcon.setVisibility(View.GONE);
		} else if (viewStatus == -2) {
			// 用户搜索不存在的城市情况
			owner.owner.loadingText
					.setText(R.string.weather_view_drop_city_tip_search_none);
			owner.owner.loadingText.setVisibility(View.VISIBLE);
			owner.owner.loadingIcon.setVisibility(View.GONE);
		}
	}
}
