/*
 * Handles the popup menu's delete item for one list row. It closes the menu, then opens a confirm
 * dialog naming the row's province. Confirming runs DeleteCityConfirmListener, which reads the row
 * index back from this listener.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

import com.dalneno.android.launcher91.weather.R;

/**
 * 删除城市监听器
 */
class CityDeleteClickListener implements View.OnClickListener {
    final ViewDrowFindCity city;
    /**
     * Row index captured when the menu opened. It is read again only after the user confirms, so
     * the adapter must still hold the same row at that index.
     */
    final int position;

    CityDeleteClickListener(ViewDrowFindCity city, int position) {
        this.city = city;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        city.popupDialog.cancel();

        CommonDialog.create(city.context,
                city.context.getResources().getString(R.string.weather_view_drop_city_delete_tip),
                String.format(city.getResources().getString(R.string.weather_view_drop_city_delete_text), city.cityListAdapter.getCity(position).getProvince()),
                new DeleteCityConfirmListener(this),
                null
        ).show();
    }
}
