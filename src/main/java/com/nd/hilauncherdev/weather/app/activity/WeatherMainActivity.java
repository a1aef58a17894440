/*
 * Main weather screen: a pager with one page per stored city, a top bar showing the selected city,
 * and buttons for refreshing the location city and opening settings. initPager loads the city list
 * from the weather manager into the pages list, which is shared with the adapter, and selects the
 * first page. A settings result may carry a changed temperature unit, which reloads every page,
 * and a city key, which moves the pager to that city. currentPage and refreshing are
 * package-private so the page-change listener and the load task classes can update them.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.weather.app.newview.ViewMainCityWeatherPage;
import com.nd.hilauncherdev.weather.app.newview.ViewMainTopBar;
import com.nd.hilauncherdev.weather.app.newview.WeatherPageCallback;
import com.nd.hilauncherdev.weather.app.newview.WeatherViewPager;
import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.cache.LoadListener;
import com.nd.hilauncherdev.weather.provider.cache.WeatherCallback;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class WeatherMainActivity extends Activity implements View.OnClickListener {

    /**
     * Matched in onActivityResult for results from the settings screen.
     */
    protected final int REQUEST_CODE = 4097;
    /**
     * Shared with the adapter, so any change must be followed by notifyDataSetChanged.
     */
    ArrayList<WeatherPageCallback> pages = new ArrayList<>();
    WeatherViewPager viewPager;
    ViewMainTopBar topBar;
    /**
     * Index of the selected page; currentPage() returns null when it is past the end of pages.
     */
    int currentPage = 0;
    /**
     * True while a location refresh is running; pager scrolling is disabled while it is set.
     */
    boolean refreshing = false;

    LoadCallback updateListener = new LocateCallback(this);

    com.nd.hilauncherdev.weather.provider.cache.WeatherManager weatherManager;

    private LoadListener weatherDataListener = new MainDataCallback(this);
    private WeatherCallback cityChangeListener = new MainCityEventCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_main);
        // Logged with the same event id as the weather frame screen.
        HiAnalytics.submitEvent(getApplicationContext(), 62001302, "1");
        initViews();
        initPager();
        com.jaeger.library.StatusBarUtil.setColor(this, ColorUtil.parseColorStrict("#f58159"), 0);
        // The page start event opened here is closed in onDestroy with the same id.
        BussinessAnalytics.submitPageStartEvent(getContext(), 96010102);
    }

    final Context getContext() {
        return this;
    }

    private void initViews() {
        topBar = (ViewMainTopBar) findViewById(R.id.topBar);
        topBar.setOnClickListener(this);
        viewPager = (WeatherViewPager) findViewById(R.id.viewPager);
    }

    private void initPager() {
        initWeatherManager();
        // After an app version change, the location is refreshed before the city list is read.
        if (weatherManager.isVersionUpdated()) {
            com.nd.hilauncherdev.weather.provider.cache.WeatherManager
                    .getInstance(getApplicationContext()).refreshLocation();
        }
        loadCities();
        WeatherPagerAdapter adapter = new WeatherPagerAdapter(this, pages);
        viewPager.setAdapter(adapter);
        // Keeps every city page built as the user swipes between them.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        // currentPage is 0 here, so the first city is selected.
        selectPage(currentPage);
    }

    private void selectPage(int index) {
        // Does nothing when there are no pages; otherwise index must be below pages.size().
        if (pages != null && pages.size() > 0) {
            viewPager.setCurrentItem(index);
            WeatherPageCallback page = pages.get(index);
            topBar.setCity(page.getCity());
            // Avoids starting a second load while the page is already loading.
            if (!page.isLoading()) {
                page.loadData();
            }
        }
    }

    private void initWeatherManager() {
        weatherManager = com.nd.hilauncherdev.weather.provider.cache.WeatherManager.getInstance(
                getApplicationContext());
        weatherManager.init();
        weatherManager.setCityListener(cityChangeListener);
        weatherManager.setUpdateListener(weatherDataListener);
    }

    final void addCity(int index, CityLocation city) {
        // Only indexes within the manager's city count are accepted, and the page is appended at
        // the end of pages rather than inserted at that index.
        if (index >= 0 && weatherManager.getCityCount() > index) {
            // A null city adds no page but still notifies the adapter and resets the offscreen
            // limit.
            if (city != null) {
                ViewMainCityWeatherPage page = new ViewMainCityWeatherPage(getContext());
                page.setCity(city);
                page.onRefresh();
                pages.add(page);
            }
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(pages.size());
        }
    }

    private void loadCities() {
        List<CityLocation> cities = weatherManager.getCities();
        // Cleared first so a repeated load does not duplicate pages; null entries are skipped.
        pages.clear();
        for (CityLocation city : cities) {
            if (city != null) {
                ViewMainCityWeatherPage page = new ViewMainCityWeatherPage(getContext());
                page.setCity(city);
                pages.add(page);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The location button works only on a page whose city the manager marks as the location
        // city.
        if (id == R.id.local_img) {
            WeatherPageCallback current = currentPage();
            if (current != null) {
                ViewMainCityWeatherPage page = (ViewMainCityWeatherPage) current;
                if (WeatherManager.getInstance(getContext()).isLocationCity(page.getCity())) {
                    page.setRefreshing(true);
                    refreshing = true;
                    // Scrolling is locked while refreshing, and the load task is started after a
                    // 4-second timer.
                    viewPager.setScroll(!refreshing);
                    Observable.timer(4L, TimeUnit.SECONDS)
                            .subscribe(new WeatherLoadTask(this));
                }
            }
        } else if (id == R.id.setting_img) {
            WeatherPageCallback current = currentPage();
            if (current != null) {
                Intent i = new Intent(getContext(), WeatherSettingActivity.class);
                // The settings screen receives the current city's key and returns its result to
                // onActivityResult.
                i.putExtra("woeid", current.getCity().getKey());
                ActivityUtils.startActivityForResult(this, i, REQUEST_CODE);
            }
        }
    }

    final WeatherPageCallback currentPage() {
        // Example: with 3 pages and currentPage 3, this returns null rather than throwing.
        return (pages == null || pages.size() <= currentPage) ? null : pages.get(currentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            String unit = data.getStringExtra("tempunit");
            String woeid = data.getStringExtra("woeid");
            // A non-empty "tempunit" means the unit was changed. The manager is notified and every
            // page reloads its data.
            if (!TextUtils.isEmpty(unit)) {
                //更新温度单位
                com.nd.hilauncherdev.weather.provider.cache.WeatherManager.getInstance(getApplicationContext()).notifyUpdate();
                refreshAllPages();
            }

            //跳转到选中城市
            if (!TextUtils.isEmpty(woeid)) {
                // An unknown key falls back to the manager's current city.
                if (!weatherManager.hasCity(woeid)) {
                    woeid = weatherManager.getCurrentCity().getKey();
                }
                int index = weatherManager.indexOfCity(woeid);
                // An index outside the pages list falls back to the first page.
                if (index < 0 || index >= pages.size()) {
                    index = 0;
                }
                viewPager.setCurrentItem(index);
                pages.get(index).showEmptyState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 96010102);
    }

    private void refreshAllPages() {
        for (WeatherPageCallback page : pages) {
            page.refreshData();
        }
    }
}
