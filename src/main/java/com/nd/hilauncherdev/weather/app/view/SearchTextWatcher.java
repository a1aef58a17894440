/*
 * Reacts to each change in the city search box. Empty text returns to the saved city list and
 * stops locating. Non-empty text switches the adapter into search mode, shows the clear button and
 * starts a SearchRunnable for the keywords on a background thread. SearchEditorActionListener also
 * calls afterTextChanged directly.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

class SearchTextWatcher implements TextWatcher {
	final ViewDrowFindCity city;

	SearchTextWatcher(ViewDrowFindCity city) {
        this.city = city;
	}

	@Override
	public void afterTextChanged(Editable s) {
        city.refreshLocalCity();

        // With empty text, searching is cleared and the hint, spinner and clear button are hidden
        // before the saved cities reload.
        if (s.length() == 0) {
            city.cityListAdapter.searching = false;
            city.closeButton.setVisibility(View.GONE);
            city.loadingText.setVisibility(View.GONE);
            city.loadingIcon.setVisibility(View.GONE);
            city.cityListAdapter.loadCities();
            city.stopLocating();
        } else {
            String keyWords = s.toString();
            // startSearch empties the list first, so old rows do not stay while results load.
            city.cityListAdapter.startSearch();
            city.closeButton.setVisibility(View.VISIBLE); // 有搜索词则展示清空按钮
            //搜索
            city.weatherLoadCallback = new SearchRunnable(city, keyWords);
            ThreadUtil2.execute(city.weatherLoadCallback);
        }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
