/*
 * One city's weather page. The constructors only remember the context. initViews inflates the page
 * once, finds the realtime, forecast, details, drop-water and sun sections plus the scroll view,
 * and collects three RefreshListener panels. refresh resets those panels, reads the city's cached
 * data from WeatherManager, hands it to each section and then refreshes the panels. The remaining
 * methods pass scroll position, pull-refresh callbacks and forecast curve coordinates through to
 * the scroll and forecast views, returning 0 or doing nothing before initViews.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.refresh.RefreshListener;
import com.nd.hilauncherdev.weather.app.refresh.ScrollListener;
import com.nd.hilauncherdev.weather.app.refresh.ScrollStateListener;
import com.nd.hilauncherdev.weather.app.model.CurrentWeather;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

public class ViewWeatherFrame extends RelativeLayout {
    private Context context;
    /** 列表滑动监听 */
    private ScrollListener scrollListener = new WeatherScrollListener(this);
    /** 当前城市 */
    private CityLocation city;
    /** 标记是否已经初始化 **/
    private boolean initialized;
    /** 加载天气面板列表 */
    private RefreshListener[] panels;
    /** 天气滚动视图 */
    private WeatherScrollView scrollView;
    /** 当前天气实况 */
    private ViewRealtime realtimeView;
    /** 预报天气视图 */
    private ViewForecastFrame forecastView;
    /** 细节天气视图 */
    private ViewDetails detailsView;
    /** 降水视图 */
    private ViewDropWaterFrame dropWaterView;
    /** 日出日落视图 */
    private ViewSunFrame sunView;

    /** 界面滚动监听 */
    ScrollStateListener scrollStateListener;
    /** 页面索引 */
    private int index;

    public ViewWeatherFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initState(context);
    }

    public ViewWeatherFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initState(context);
    }

    public ViewWeatherFrame(Context context) {
        super(context);
        this.initState(context);
    }

    /**
     * 初始状态
     */
    private void initState(Context context) {
        this.context = context;
        // Layout is deferred; nothing is inflated until initViews.
        this.initialized = false;
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // Guards against a second inflation, so repeated calls do nothing.
        if (!this.initialized) {
            this.initialized = true;
            LayoutInflater.from(this.context).inflate(R.layout.weather_view_weather_frame, this, true);
            this.realtimeView = (ViewRealtime) this.findViewById(R.id.app_weather_fragment_forecast_realtime);
            this.forecastView = (ViewForecastFrame) this.findViewById(R.id.app_weather_fragment_forecast_frame);
            this.detailsView = (ViewDetails) this.findViewById(R.id.app_weather_fragment_view_details);
            this.dropWaterView = (ViewDropWaterFrame) this.findViewById(R.id.app_weather_fragment_view_drop_water);
            this.sunView = (ViewSunFrame) this.findViewById(R.id.app_weather_fragment_sun);

            this.scrollView = (WeatherScrollView) this.findViewById(R.id.app_weather_view_observable_scroll);
            this.scrollView.setOnScrollViewListener(this.scrollListener);
            // The scroll view gets both the scroll listener built with this frame and a back
            // reference to the frame itself.
            this.scrollView.setWeatherFrame(this);

            // 刷新面板
            RefreshListener[] panels = { (RefreshListener) this.findViewById(R.id.activity_main_forecast),
                    (RefreshListener) this.findViewById(R.id.activity_main_sun),
                    (RefreshListener) this.findViewById(R.id.actvitiy_main_drop_water) };

            // The forecast, sun and drop-water views must each implement RefreshListener or the
            // casts fail. The sun id is the same one ViewSunFrame resolves to its ViewSun.
            this.panels = panels;
            // A pre-draw listener built with this frame; it is not removed anywhere in this class.
            this.getViewTreeObserver().addOnPreDrawListener(new WeatherFramePreDraw(this));
        }
    }

    /**
     * 刷新所有实况数据
     */
    private void refreshData() {
        // Panels are reset before new data arrives. Before initViews the panel list is null, and
        // both calls return at once.
        setPanelsNoInitedState();
        setPanelsNoShowingState();

        // setCity must have been called with a non-null city before refresh, since its key is read
        // without a check.
        String cityKey = this.getCity().getKey();

        //读取缓存
        WeatherManager manager = WeatherManager.getInstance(getContext());
        // One weather detail feeds both the realtime and details sections, and one forecast array
        // feeds both drop-water and forecast.
        CurrentWeather weather = manager.getWeatherDetail(cityKey);
        DropWaterInfo dropWaterInfo = manager.getForecastArrays(cityKey);
        // Section fields stay null until initViews, so a refresh before then only reads the cache.
        if (this.realtimeView != null) {
            this.realtimeView.setData(weather);
        }

        if (this.detailsView != null) {
            this.detailsView.setData(weather);
        }

        if (this.dropWaterView != null) {
            this.dropWaterView.setData(dropWaterInfo);
        }

        if (this.sunView != null) {
            // Whatever getWindInfo returns is given to the sun frame as its SunTimes; a null makes
            // ViewSun use SunTimes.getDefault().
            this.sunView.setData(manager.getWindInfo(cityKey));
        }

        if (this.forecastView != null) {
            this.forecastView.setDate(dropWaterInfo);
        }

        // Panels refresh last, after every section has its data; for the sun panel this goes to
        // its SunAnimator.
        this.refreshPanels();
    }
    
    //刷新城市数据
    public void refresh() {
        this.refreshData();
    }

    /**
     * 设置刷新列表为未初始化状态
     */
    private void setPanelsNoInitedState() {
        if (this.panels == null || this.panels == null) {
            return;
        }
        for (RefreshListener panel : this.panels) {
            panel.setNoInitedState();
        }
    }

    /**
     * 设置刷新列表为未显示状态
     */
    private void setPanelsNoShowingState() {
        if (this.panels == null) {
            return;
        }
        for (RefreshListener panel : this.panels) {
            panel.setNoShowingState();
        }
    }

    public CityLocation getCity() {
        return city;
    }

    public void setCity(CityLocation city) {
        this.city = city;
    }

    public int getFragScrollY() {
        // Reads 0 before initViews.
        return scrollView != null ? scrollView.getScrollY() : 0;
    }

    public void setFragScrollY(int scrollY) {
        // Scrolls vertically only, keeping x at 0; ignored before initViews.
        if (scrollView != null)
            scrollView.scrollTo(0, scrollY);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public void clearScrollStateListener() {
        this.setScrollStateListener(null);
    }

    public void refreshPanels() {
        if (this.panels != null) {
            for (RefreshListener panel : this.panels) {
                panel.refresh();
            }
        }
    }

    // ---------
    // pull refresh

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * A callback set before initViews is dropped, since the scroll view does not exist yet.
     */
    public void setPullRefreshEventListener(ScrollCallback callback) {
        if (this.scrollView != null)
            this.scrollView.setPullRefreshEventListener(callback);
    }

    public void clearPullRefreshEventListener() {
        if (this.scrollView != null)
            this.scrollView.setPullRefreshEventListener(null);
    }

    // -----------------------------
    // for listening scroll
    public float getHighStartY() {
        // These four getters pass through forecast curve points as the forecast view reports them,
        // and return 0 until initViews has found that view.
        return forecastView != null ? forecastView.getHighFirstY() : 0;
    }

    public float getLowStartY() {
        return forecastView != null ? forecastView.getHighLastY() : 0;
    }

    public float getHighEndY() {
        return forecastView != null ? forecastView.getLowFirstY() : 0;
    }

    public float getLowEndY() {
        return forecastView != null ? forecastView.getLowLastY() : 0;
    }

    /**
     * Does nothing before initViews.
     */
    public void setHighStartYAndLowStartY(float highStartY, float lowStartY) {
        if (forecastView != null) {
            forecastView.setHighStartYAndLowStartY(highStartY, lowStartY);
        }
    }

}
