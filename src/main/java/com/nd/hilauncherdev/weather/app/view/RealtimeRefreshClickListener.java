/*
 * On click, switches the temperature unit, calls WeatherManager.notifyUpdate and sends the
 * update-UI broadcast, so that views showing temperatures can refresh with the new unit.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class RealtimeRefreshClickListener implements View.OnClickListener {
	final ViewRealtime realtime;

	RealtimeRefreshClickListener(ViewRealtime viewRealtime) {
		realtime = viewRealtime;
	}

	@Override
	public void onClick(View v) {
		TemperatureUnit.toggleUnit(realtime.context);
		WeatherManager.getInstance(
				realtime.getContext()).notifyUpdate();
		realtime.context.sendBroadcast(new Intent(
				"com.nd.hilauncherdev.weather.provider.weather.updateui"));
	}
}
