/*
 * Shows one weather frame per stored city in a horizontally paged view, under a top city bar and
 * over a blurred copy of the wallpaper. onCreate hides the pager at alpha 0 and disables the body,
 * then sets up the top bar, the weather manager and the frames in that order. It then starts a
 * background fade-in, and the body is enabled when the fade ends. A pre-draw listener moves the
 * pager to the stored index before the first draw. The package-private fields are shared state
 * that the listener and task classes in this package read and change.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.WallpaperUtil2;
import com.nd.hilauncherdev.weather.app.refresh.ScrollStateListener;
import com.nd.hilauncherdev.weather.app.refresh.pull.PullRefreshController;
import com.nd.hilauncherdev.weather.app.fragment.PageSelectListener;
import com.nd.hilauncherdev.weather.app.fragment.ScrollListener;
import com.nd.hilauncherdev.weather.app.fragment.WeatherViewPager;
import com.nd.hilauncherdev.weather.app.view.ViewTopCityBar;
import com.nd.hilauncherdev.weather.app.view.ViewWeatherFrame;
import com.nd.hilauncherdev.weather.app.view.DeleteListener;
import com.nd.hilauncherdev.weather.app.view.ScrollCallback;
import com.nd.hilauncherdev.weather.provider.cache.LoadListener;
import com.nd.hilauncherdev.weather.provider.cache.WeatherCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.List;

/**
 * 天气主界面
 */
public class WeatherFrameActivity extends Activity {

    /**
     * Matched in onActivityResult to recognise results from the city search screen.
     */
    protected final int REQUEST_CODE = 4097;
    protected final String TAG = "WeatherFrameActivity";
    ScrollCallback pullRefreshListener;
    WeatherViewPager weatherPager;
    com.nd.hilauncherdev.weather.provider.cache.WeatherManager weatherManager;
    ViewTopCityBar topCityBar;
    /**
     * Index of the frame treated as current. It is loaded from the weather manager in initPages
     * and read by the first-draw and fade-in steps.
     */
    int currentIndex;
    /**
     * False until the first pre-draw pass has positioned the pager; onStart refreshes panels only
     * after that.
     */
    boolean pageReady;
    /**
     * Created with the activity on the main thread, so runnables posted from the fade thread run
     * on the UI thread.
     */
    Handler uiHandler = new Handler();
    RelativeLayout bodyLayout;
    private ImageView backgroundImage;
    private ScrollListener scrollListener = new ScrollPositionListener(this);

    private LoadListener weatherDataListener = new WeatherDataCallback(this);

    private WeatherCallback cityChangeListener = new CityEventCallback(this);

    private PageSelectListener pageSelectedListener = new PageSwitchCallback(this);

    int savedIndex;
    ScrollStateListener scrollStateListener = new ScrollSyncListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity_weather_frame);

        HiAnalytics.submitEvent(getApplicationContext(), 62001302, "1");
        pageReady = false;
        topCityBar = (ViewTopCityBar) findViewById(R.id.app_weather_top_city_bar);
        weatherPager = (WeatherViewPager) findViewById(R.id.app_weather_pager);
        bodyLayout = (RelativeLayout) findViewById(R.id.rl_weather_body);
        backgroundImage = (ImageView) findViewById(R.id.rl_weather_background);
        // The body stays disabled until the last fade-in step enables it.
        bodyLayout.setEnabled(false);
        // The pager starts invisible and is faded in by the animation thread.
        com.nineoldandroids.view.ViewHelper.setAlpha(weatherPager, 0.0F);
        loadBlurredBackground();
        initTopBar();
        // Must run after initTopBar, which creates pullRefreshListener, and before initPages,
        // which reads the manager's cities and current index.
        initWeatherManager();
        initPages();
        startAnimation();
    }

    private void startAnimation() {
        new Thread(new FrameAnimator(this)).start();
    }

    private void loadBlurredBackground() {
        // Any failure while fetching or blurring the wallpaper is printed, and the layout's
        // default background stays.
        try {
            Bitmap bitmap = WallpaperUtil2.invokeGetWallpaperInLauncherAnimationHelp(1);
            if (bitmap != null) {
                Bitmap blurBitmap = WallpaperUtil2.invokeGetBlurWallpaperInLauncherAnimationHelp(WallpaperUtil2.getCurrentScreenImage(this, bitmap, 1, 1));
                backgroundImage.setImageDrawable(new BitmapDrawable(getResources(), blurBitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 初始化顶部栏
     */
    private void initTopBar() {
        // The same controller serves as the pull-refresh listener for frames and as the top bar's
        // locating-drop listener, so it must implement DeleteListener for the cast below.
        pullRefreshListener = new PullRefreshController(getApplicationContext(), bodyLayout);
        topCityBar.setAddCityOnclickListener(new AddCityClickListener(this));
        topCityBar.setDropLocatingEventListener((DeleteListener) pullRefreshListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String woeid = data.getStringExtra("woeid");
            // If the returned city is not stored, the manager's current city is shown instead.
            if (!weatherManager.hasCity(woeid)) {
                woeid = weatherManager.getCurrentCity().getKey();
            }
            int index = weatherManager.indexOfCity(woeid);
            // An index outside the pager's children is replaced by the first frame.
            if (index < 0 || index >= weatherPager.getChildCount()) {
                index = 0;
            }
            // The chosen frame's views are built and scrolled to the top before the pager jumps to
            // it.
            weatherPager.getFrame(index).initViews();
            weatherPager.getFrame(index).setFragScrollY(0);
            weatherPager.getFrame(index).setPullRefreshEventListener(pullRefreshListener);
            weatherPager.setToScreen(index);
            updateCurrentPage();
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            finish();
            overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
        }
    }

    private void initWeatherManager() {
        weatherManager = com.nd.hilauncherdev.weather.provider.cache.WeatherManager.getInstance(
                getApplicationContext());
        // init runs before the city and data callback objects, both bound to this activity, are
        // registered.
        weatherManager.init();
        weatherManager.setCityListener(cityChangeListener);
        weatherManager.setUpdateListener(weatherDataListener);
    }

    private void initPages() {
        weatherPager.setPullRefreshEventListener(pullRefreshListener);
        weatherPager.setOnPageSelectedListenner(pageSelectedListener);
        weatherPager.setOnScrollerListener(scrollListener);
        // Read before the frames are built; the first-draw listener later moves the pager to this
        // index.
        currentIndex = weatherManager.getCurrentIndex();
        List<CityLocation> cities = weatherManager.getCities();
        for (int i = 0; i < cities.size(); i++) {
            ViewWeatherFrame f = createFrame(i, cities.get(i));
            // Only the first frame builds its views here. The second is built during the fade-in,
            // and a frame picked in the city search is built before it is shown.
            if (f != null && i == 0) {
                f.initViews();
            }
        }
        // Runs once before the first draw, after layout has sized the pager.
        weatherPager.getViewTreeObserver().addOnPreDrawListener(new FirstDrawListener(this));
    }

    /**
     * Returns null for an index outside the manager's city count. The frame is added to the pager
     * at that index only when the manager still holds its city; otherwise it is returned
     * unattached.
     */
    final ViewWeatherFrame createFrame(int index, CityLocation city) {
        ViewWeatherFrame frame = null;
        if (index >= 0 && weatherManager.getCityCount() > index) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            frame = new ViewWeatherFrame(this);
            frame.setLayoutParams(lp);
            frame.setIndex(index);
            frame.setCity(city);
            if (weatherManager.hasCity(city.getKey())) {
                weatherPager.addView(frame, index);
            }
        }
        return frame;
    }

    final void updateCurrentPage() {
        // Posted rather than run directly, so the refresh happens on the UI thread after the
        // current work.
        uiHandler.post(new FrameRefreshTask(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skipped on the first start, before the first draw has positioned the pager.
        if (weatherPager != null && weatherPager.getCurrentFrame() != null && pageReady) {
            weatherPager.getCurrentFrame().refreshPanels();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onStart, this does not wait for pageReady.
        if (weatherPager != null && weatherPager.getCurrentFrame() != null) {
            weatherPager.getCurrentFrame().refreshPanels();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit animation as when a cancelled search closes this screen.
        overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
    }
}
