/*
 * Applies one search-status code to the city search view's loading text and icon, and is posted by
 * CitySearchTask through the owner's handler. Code 0 starts a search, 8 (View.GONE) hides the
 * text, -1 shows the network-unavailable message and -2 shows the no-results message, with the
 * icon hidden in both of those cases.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class AsyncStatusRunnable implements Runnable {
	final CitySearchTask task;
	final int status;

	AsyncStatusRunnable(CitySearchTask citySearchTask, int i) {
		task = citySearchTask;
		status = i;
	}

	@Override
	public void run() {
		if (status == 0) {
			if (!DeviceUtils.isNetworkAvailable(task.owner.context)) {
				// 无网络可用
				task.owner.loadingText.setText(task.owner.getResources().getString(
						R.string.weather_common_network_unavailable));
				task.owner.loadingText.setVisibility(View.VISIBLE);
				// With no network, the pending city load callback is also cancelled if it has not
				// been cancelled already.
				if ((task.owner.cityLoadCallback != null)
						&& (!task.owner.cityLoadCallback.isCancelled()))
					task.owner.cityLoadCallback.cancel(true);
			} else {
				// 开始搜索,显示 搜索旋转提示
				task.owner.loadingText.setText(R.string.weather_view_drop_city_tip_is_searching);
				// status is 0 in this branch, and 0 equals View.VISIBLE, so this shows the text.
				task.owner.loadingText.setVisibility(status);
				task.owner.loadingIcon.setVisibility(View.VISIBLE);
			}
		} else if (status == View.GONE) // 无搜索的情况隐藏
		{
			// Only the text is hidden here; the loading icon keeps its current visibility.
			task.owner.loadingText.setVisibility(status);
		} else if (status == -1) {
			// 无网络可用显示
			task.owner.loadingText.setText(R.string.weather_common_network_unavailable);
			task.owner.loadingText.setVisibility(View.VISIBLE);
			task.owner.loadingIcon.setVisibility(View.GONE);
		} else if (status == -2) {
			task.owner.loadingText.setText(R.string.weather_view_drop_city_tip_search_none);
			task.owner.loadingText.setVisibility(View.VISIBLE);
			task.owner.loadingIcon.setVisibility(View.GONE);
		}
	}
}
