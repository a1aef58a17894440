/*
 * List adapter for the city picker. It has two modes: the saved cities from WeatherManager, and
 * search results. loadCities fills the list with saved cities and clears searching. startSearch
 * sets searching and empties the list, so results can be pushed in later through refreshList.
 * getView binds each row through a CityItemHolder, and the click listeners read searching to
 * decide whether to save a city or offer a menu.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.ArrayList;
import java.util.List;

class CityResultAdapter extends BaseAdapter {

    final ViewDrowFindCity city;
	/**
	 * True while search results are shown. CityItemClickListener reads it to save picked results,
	 * and CityLongClickListener reads it to block the menu.
	 */
	boolean searching;
	private LayoutInflater inflater;
	/**
	 * Raw list of CityLocation objects. getCity casts on read, so any other element type fails
	 * there.
	 */
	private List cities;


	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityResultAdapter(ViewDrowFindCity city) {
		this.city = city;
        this.inflater = LayoutInflater.from(city.context);
        this.cities = new ArrayList();
        // The saved cities are loaded at once, so the list is filled before it is first shown.
        loadCities();
	}

	public void startSearch() {
        this.searching = true;
        // searching is set first, so the forced refresh below passes its guard and empties the
        // list.
        refreshList(null, true);
	}

	final void loadCities() {
        this.searching = false;

        List results = WeatherManager.getInstance(city.getContext()).getCities();
        // When no city is saved, the loading text is reused as a hint and placed 20 px below the
        // top, and the spinner is hidden.
        if (results.size() == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = 20;

            city.loadingText.setLayoutParams(params);
            city.loadingText.setText(R.string.weather_view_drop_city_tip_has_no_any_city);
            city.loadingText.setVisibility(View.VISIBLE);
            city.loadingIcon.setVisibility(View.GONE);
        }

        refreshList(results, false);
	}

    /**
     * Replaces the contents with newLocs and returns the new count. A null newLocs just empties
     * the list. A non-forced call always applies. A forced call applies only while searching;
     * otherwise it changes nothing and returns 0. For example, after loadCities has cleared
     * searching, refreshList(list, true) returns 0 and keeps the saved list.
     */
    final int refreshList(List newLocs, boolean force) {
        if (!force || searching) {

            this.cities.clear();

            if (newLocs != null) {
                for (int i = 0; i < newLocs.size(); ++i)
                    this.cities.add(newLocs.get(i));
            }

            // During a search without a local city, if there is no weather service or it was
            // cancelled, the local-city entry shows the "insert local city" text.
            if (this.searching
                    && !WeatherManager.getInstance(city.getContext()).isLocal()) {
                if (city.weatherService == null || city.weatherService.isCancelled()) {
                    city.addLocalCityView.setText(R.string.weather_view_drop_search_city_insert_local_city);
                    city.refreshLocalCity();
                }
            }

            notifyDataSetChanged();

            return getCount();
        }

        return 0;
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    public CityLocation getCity(int position) {
    	return (CityLocation) this.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must use position, not id, to identify a city.
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View view, ViewGroup parent) {
        CityItemHolder holder;

        // A new row view is inflated only when no recycled view is given; a recycled view reuses
        // the holder stored in its tag.
        if (view == null) {
            holder = new CityItemHolder(this);
            view = this.inflater.inflate(R.layout.weather_view_drop_search_city_find_result_list_item, null);
            holder.localIcon = ((ImageView) view.findViewById(R.id.find_city_result_left_icon));
            holder.nameView = ((TextView) view.findViewById(R.id.find_city_result_center_text_city_name));
            holder.detailView = ((TextView) view.findViewById(R.id.find_city_result_center_text_city_combine));
            holder.selectIcon = ((ImageView) view.findViewById(R.id.find_city_result_right_icon));
            view.setTag(holder);
        } else {
            holder = (CityItemHolder) view.getTag();
        }

        // Binding and click setup run on every call because a recycled view may still hold another
        // row's city.
        holder.bind(getCity(position));
        holder.setupClick();

        return view;
    }
}
