/*
 * Runs the city search panel. It inflates its own layout and binds the search box, clear button,
 * result list and add-local-city row to listener objects, each of which receives this view. It
 * also builds the adapter, city API, menu dialog and loading dialog, which those listeners share
 * through package-level fields and methods. saveCity stores a city and hands its resolution to a
 * background task, showCityMenu offers set-default, delete and cancel for a list position, and
 * startLocating and stopLocating create and cancel a LocationRefresher. handleBackPress decides
 * whether a back press clears the search, arms or fires the exit listener, or is left to the
 * caller.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.commonview.CommonDialog;
import com.nd.hilauncherdev.kitset.commonview.LoadingDialog;
import com.nd.hilauncherdev.kitset.commonview.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.weather.provider.api.CityCache;
import com.nd.hilauncherdev.weather.provider.api.WeatherCityApi;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

/**
 * 找地址控件
 */
public class ViewDrowFindCity extends RelativeLayout {

    protected final String logTag = "ViewDrowFindCity";

    ImageView closeButton;
    EditText searchInput;
    private ListView resultList;
    TextView addLocalCityView;
    private RelativeLayout localCityLayout;

    ImageView loadingIcon;
    TextView loadingText;

    Context context;
    /**
     * Created on the thread that constructs the view, so anything posted to it runs on that
     * thread's looper.
     */
    Handler handler = new Handler();
    SearchRunnable weatherLoadCallback;
    CitySearchTask cityLoadCallback;
    CityResultAdapter cityListAdapter;
    LoadingDialog loadingDialog;
    WeatherCityApi cityStore;
    CommonDialog popupDialog;
    LocationRefresher weatherService;

    private ActionListener exitListener;
    private AdapterView.OnItemLongClickListener longClickListener = new CityLongClickListener(this);
    private View.OnClickListener clearClickListener = new ClearSearchClickListener(this);

    TextWatcher textWatcher = new SearchTextWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);

    CitySelectListener cityClickListener;

    /**
     * Set by the first back press that comes with no saved city and no active search; the next
     * such press clears it and calls the exit listener.
     */
    private boolean exitPending = false;

    public ViewDrowFindCity(Context context) {
        super(context);
        initView(context);
    }

    public ViewDrowFindCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewDrowFindCity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(
                R.layout.weather_view_drop_search_city, this, true);

        closeButton = (ImageView) findViewById(R.id.ivDeleteText);
        searchInput = (EditText) findViewById(R.id.etSearch);
        resultList = (ListView) findViewById(R.id.lvAssociateResult);
        loadingText = (TextView) findViewById(R.id.find_city_loading);
        loadingIcon = (ImageView) findViewById(R.id.find_city_loading_iv);
        loadingText.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);

        closeButton.setOnClickListener(clearClickListener);
        searchInput.addTextChangedListener(textWatcher);


        resultList.setOnItemClickListener(itemClickListener);
        resultList.setOnItemLongClickListener(longClickListener);

        localCityLayout = (RelativeLayout) findViewById(R.id.rl_find_city_local_city);
        addLocalCityView = (TextView) findViewById(R.id.find_city_add_local);
        // Must stay after localCityLayout is assigned, because refreshLocalCity sets that layout's
        // visibility.
        refreshLocalCity();
        addLocalCityView.setOnClickListener(new LocateCityClickListener(this));

        // The adapter receives this view, and handleBackPress later reads the adapter's searching
        // flag.
        cityListAdapter = new CityResultAdapter(this);
        resultList.setAdapter(cityListAdapter);

        cityStore = new WeatherCityApi(this.context);

        // One dialog instance is built here and reused by every showCityMenu call, which replaces
        // its content each time it opens.
        popupDialog = new CommonDialogBuilder(this.context).createDialog();
        loadingDialog = ViewFactory.createTip(this.context, null, true);
        loadingDialog.setOnCancelListener(new SearchCancelListener(this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    protected void startLocating() {
        // The new refresher is kept in weatherService so stopLocating can cancel it; results go to
        // a listener that also receives this view.
        weatherService = LocationRefresher.create(context, true, new LocationResultListener(this));
    }

    /**
     * No Exception thrown while showing or dismissing the dialog reaches the caller; both helpers
     * catch and drop it.
     */
    protected void showLoading() {
        try {
            loadingDialog.show();
        } catch (Exception e) {}
    }

    public void hideLoading() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {}
    }

    /**
     * Order: write the city to the cache, tell WeatherManager about it, then resolve it on a
     * background thread through ThreadUtil2. The method returns before that resolution finishes.
     */
    void saveCity(final CityLocation city) {

        // This same cache instance is passed on to the background resolve task below.
        CityCache cache = new CityCache(context);

        // 存储城市
        cache.saveCityWithSync(city, false);
        // 通知城市变更
        WeatherManager.getInstance(getContext()).addCity(city);

        // 解析城市
        ThreadUtil2.execute(new CityResolveTask(this, city, cache));
    }

    /**
     * The dialog is shown before its content view is set, and the three buttons are looked up only
     * after setContentView, since findViewById on the window searches that content; index goes
     * unchanged to the set-default and delete listeners.
     */
    void showCityMenu(final int index) {
        popupDialog.show();
        Window window = popupDialog.getWindow();
        window.setContentView(R.layout.weather_view_drop_search_city_dialog);

        TextView setDefault = (TextView)window.findViewById(R.id.popup_window_set_default_city);
        TextView delete = (TextView) window.findViewById(R.id.popup_window_delete_city);
        TextView cancel = (TextView)window.findViewById(R.id.popup_window_cancel);

        setDefault.setOnClickListener(new CityDefaultClickListener(this, index));
        delete.setOnClickListener(new CityDeleteClickListener(this, index));
        cancel.setOnClickListener(new CancelSearchClickListener(this));
    }

    /**
     * The "add local city" row is shown only while WeatherManager reports no local city.
     */
    final void refreshLocalCity() {
        if(WeatherManager.getInstance(context).isLocal()) {
            localCityLayout.setVisibility(View.GONE);
        } else {
            localCityLayout.setVisibility(View.VISIBLE);
        }
    }

    final void stopLocating() {
        // weatherService stays null until startLocating runs, so stopping before any locating does
        // nothing.
        if (weatherService != null) {
            weatherService.cancel();
        }
    }

    public void setOnCityItemClickListener(CitySelectListener listener) {
        cityClickListener = listener;
    }

    /**
     * Returns true only when no search is active and at least one city is saved; every other path
     * returns false. Example with no city and no search: the first press sets exitPending and
     * shows the toast, and the second clears it and calls the exit listener if one is set.
     */
    public boolean handleBackPress() {
        if(cityListAdapter.searching) {
            // During a search, back clears the query instead of exiting and disarms any pending
            // exit.
            searchInput.setText("");
            exitPending = false;
        } else {
            if(WeatherManager.getInstance(getContext()).getCities().isEmpty()) {
                if(exitPending) {
                    exitPending = false;
                    if(exitListener != null) {
                        exitListener.onAction();
                    }
                } else {
                    exitPending = true;
                    ToastHelper.showToast(context, R.string.weather_view_drop_city_tip_has_no_any_city_to_exit, Toast.LENGTH_SHORT);
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public void setOnWeatherFrameExitListener(ActionListener listener) {
        exitListener = listener;
    }
}
