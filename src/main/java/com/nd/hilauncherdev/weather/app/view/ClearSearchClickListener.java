/*
 * Click handler that empties the search input of the shared ViewDrowFindCity by setting its text
 * to an empty string.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final ViewDrowFindCity city;

	ClearSearchClickListener(ViewDrowFindCity city) {
        this.city = city;
	}

    @Override
    public void onClick(View v) {
        city.searchInput.setText("");
    }
}
