/*
 * Handles cancellation of the search loading dialog. It restores the "insert local city" text,
 * stops locating and dismisses the loading dialog.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.DialogInterface;

import com.dalneno.android.launcher91.weather.R;

class SearchCancelListener implements DialogInterface.OnCancelListener {
	final ViewDrowFindCity city;

	SearchCancelListener(ViewDrowFindCity city) {
		this.city = city;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
        city.addLocalCityView.setText(R.string.weather_view_drop_search_city_insert_local_city);
        city.stopLocating(); // 停止定位
        // Any exception from dismiss is swallowed so cancel handling always finishes without
        // throwing.
        try {
            city.loadingDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
	}
}
