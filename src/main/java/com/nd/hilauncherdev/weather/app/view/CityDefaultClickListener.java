/*
 * Handles the popup menu's "set as default city" item for one list row. It closes the menu, then
 * opens a confirm dialog whose message names that row's province. Confirming hands control to
 * DefaultCityConfirmListener, which reads the city and the row index back through this listener.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;

/**
 * 设置默认城市监听器
 */
class CityDefaultClickListener implements View.OnClickListener {
    final ViewDrowFindCity city;
    final int position;

    CityDefaultClickListener(ViewDrowFindCity city, int position) {
        this.city = city;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The menu is cancelled before the dialog is built, so only the confirm dialog stays on
        // screen.
        city.popupDialog.cancel();

        CommonDialog.create(city.context,
                city.context.getResources().getString(R.string.weather_view_drop_city_is_set_default_city),
                String.format(city.getResources().getString(R.string.weather_view_drop_city_is_show_in_widget), city.cityListAdapter.getCity(position).getProvince()),
                new DefaultCityConfirmListener(this),
                null
        ).show();
    }
}
