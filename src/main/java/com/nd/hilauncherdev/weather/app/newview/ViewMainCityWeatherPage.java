/*
 * Hosts one city's weather page as a pull-to-refresh container around a scroll view holding frames
 * for current conditions, forecast, recommended apps, two detail cards and a native ad. setCity
 * must run before loadData, which reads every section from WeatherManager by the city key and
 * writes the last-update time. refreshData repeats only the weather reads. A pull gesture runs a
 * load off the main thread and finishes on it, and scrolling the ad frame into view requests an ad
 * once per loadData call.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.model.SunTimes;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Desc: 城市天气的UI
 */

public class ViewMainCityWeatherPage extends SwipeRefreshLayout implements NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, WeatherPageCallback {

    /** 总界面的滑动布局 */
    private NestedScrollView scrollView;

    /**
     * Section frames found by id in initViews; loadData and refreshData push the same
     * CurrentWeather into both realFrame and detailCard1Frame.
     */
    private ViewMainRealFrame realFrame;
    private ViewMainFocastFrame focastFrame;
    private ViewMainRecommendAppFrame recommendAppFrame;
    private ViewMainDetailCard1Frame detailCard1Frame;
    private ViewMainDetailCard2Frame detailCard2Frame;
    private ViewMainNativeAdFrame nativeAdFrame;

    /** 天气更新时间 */
    private TextView recentUpdateText;

    /** 是否数据加载完毕 */
    private boolean loaded = false;
    /** 是否已主动开始刷新 */
    boolean refreshPending = false;
    /** 是否已经显示广告 */
    private boolean adShown = false;
    /** 当前城市信息 */
    CityLocation city;
    /** 天气数据监听 */
    LoadCallback dataListener = new CityWeatherListener(this);

    public ViewMainCityWeatherPage(Context context) {
        this(context, null);
    }

    public ViewMainCityWeatherPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so inflation and listener setup happen once
        // for either construction path.
        initViews(context);
    }

    /**
     * 设置城市信息
     * @param cityLocation
     */
    public void setCity(CityLocation cityLocation){
        this.city = cityLocation;
    }

    private void initViews(Context context) {
        // Inflates into this layout itself, so the findViewById calls below search the inflated
        // content.
        LayoutInflater.from(context).inflate(R.layout.weather_main_view_city_weather_page, this);

        scrollView = (NestedScrollView) findViewById(R.id.page_scrollview);
        // Scroll changes drive the lazy ad request in onScrollChange.
        scrollView.setOnScrollChangeListener(this);
        realFrame = (ViewMainRealFrame) findViewById(R.id.realFrame);
        focastFrame = (ViewMainFocastFrame) findViewById(R.id.focastFrame);
        recommendAppFrame = (ViewMainRecommendAppFrame) findViewById(R.id.recommendAppFrame);
        detailCard1Frame = (ViewMainDetailCard1Frame) findViewById(R.id.detailFrame);
        detailCard2Frame = (ViewMainDetailCard2Frame) findViewById(R.id.detailCard2Frame);
        nativeAdFrame = (ViewMainNativeAdFrame) findViewById(R.id.nativeAdFrame);

        recentUpdateText = (TextView) findViewById(R.id.recent_update_tv);

        // 设置下拉刷新的颜色样式
        setColorSchemeColors(
                Color.parseColor("#42A5F5"),
                Color.parseColor("#1976D2"),
                Color.parseColor("#0D47A1"));

        // 设置下拉监听
        setOnRefreshListener(this);
    }

    @Override
    public boolean isLoading() {
        return loaded;
    }

    /**
     * 加载并显示当前城市的天气数据
     */
    @Override
    public boolean loadData() {
        // A missing city is a caller error here, while refreshData and onCityChanged simply do
        // nothing for a null city.
        if(city == null){
            throw new IllegalArgumentException("City data is null");
        }

        // 每次请求数据恢复广告状态
        adShown = false;

        // The same key selects current weather, forecast arrays, sun times and update time from
        // the WeatherManager singleton.
        String cityKey = getCity().getKey();
        WeatherManager weatherDataManager = WeatherManager.getInstance(getContext());
        CurrentWeather currentWeather = weatherDataManager.getWeatherDetail(cityKey);
        DropWaterInfo forecastArrays = weatherDataManager.getForecastArrays(cityKey);

        realFrame.updateWeather(currentWeather);
        focastFrame.setForecast(forecastArrays);
        recommendAppFrame.loadRecommendApp();
        detailCard1Frame.setWeather(currentWeather);
        SunTimes sunTimes = weatherDataManager.getWindInfo(cityKey);
        detailCard2Frame.setSunTimes(sunTimes);

        // Minutes are zero-padded but hours are not: an update at 09:05 renders as 9:05, and one
        // at 14:30 as 14:30.
        long lastUpdateTime = weatherDataManager.getCityUpdateTime(cityKey);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastUpdateTime);
        String minute = calendar.get(Calendar.MINUTE) + "";
        if(calendar.get(Calendar.MINUTE) < 10){
            minute = "0" + minute;
        }
        String time = calendar.get(Calendar.HOUR_OF_DAY)+":"+ minute;
        // The localized template receives the built time string as its argument.
        recentUpdateText.setText(String.format(getContext().getString(R.string.weather_view_recent_update), time));

        // Set only after every section has been filled; an exception above leaves it false.
        loaded = true;
        return false;
    }

    @Override
    public CityLocation getCity() {
        return city;
    }

    @Override
    public void refreshData() {
        // Re-reads only the weather sections; unlike loadData it leaves the recommended apps,
        // update time, adShown and loaded flag untouched.
        if(city != null){
            String cityKey = getCity().getKey();
            WeatherManager weatherDataManager = WeatherManager.getInstance(getContext());
            CurrentWeather currentWeather = weatherDataManager.getWeatherDetail(cityKey);
            DropWaterInfo forecastArrays = weatherDataManager.getForecastArrays(cityKey);

            realFrame.updateWeather(currentWeather);
            focastFrame.setForecast(forecastArrays);
            detailCard1Frame.setWeather(currentWeather);
            detailCard2Frame.setSunTimes(weatherDataManager.getWindInfo(cityKey));
        }
    }

    @Override
    public void onCityChanged() {
        if(city != null){
            refreshData();
        }
    }

    @Override
    public void showEmptyState() {
        // 滚动到顶部
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onRefresh() {
        // The load runs on RxJava's io scheduler and its result reaches StopRefreshAction on the
        // Android main thread, where view updates must happen.
        Observable.create(new LoadCityDataAction(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StopRefreshAction(this));
    }

    public void startRefresh() {
        WeatherManager weatherDataManager = WeatherManager.getInstance(getContext());
        // Only the location-based city shows the spinner this way; for any other city the call
        // does nothing.
        if (weatherDataManager.isLocationCity(getCity())) {
            setRefreshing(true);

            refreshPending = true;
            // Observable.timer emits once after four seconds and hands that to PeriodicSaveAction
            // with this page; refreshPending is set only here, never by the pull path in
            // onRefresh.
            Observable.timer(4L, TimeUnit.SECONDS)
                    .subscribe(new PeriodicSaveAction(this));
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滑动到了广告布局的位置，且还未加载过广告
        if(getHeight() + scrollY > nativeAdFrame.getTop() && !adShown){
            // Example: page height 1000 and ad top 1800 trigger at scrollY 801; the flag blocks
            // further requests on later scroll events until loadData resets it.
            adShown = true; // 只加载广告一次
            nativeAdFrame.loadAd();
        }
    }

}
