/*
 * Shows battery state in a launcher widget: an icon whose image and background follow the charge
 * level, a status label, four text views holding an estimated time, a power-save button and a
 * second button. Inflation binds the child views and calls onRefresh, which loads theme drawables
 * and colors, then runs refreshStatus for the time and updateBatteryIcon for the icon. Attaching
 * to a window registers a broadcast receiver, theme and refresh listeners and a battery service
 * binding, and detaching releases them. Charging state and level are static and shared by every
 * instance, and the status code must run before the icon code reads them.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.observer.ContentObserverMsg1;
import com.nd.hilauncherdev.observer.ContentObserverMsg2;
import com.nd.hilauncherdev.observer.ContentObserverMsg3;
import com.nd.hilauncherdev.observer.ContentObserverMsg4;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryServiceConnection;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

/**
 * View that displays an extensive set of battery information, including
 * estimated runtime when charging and when unplugged.
 */
public class PowerWidgetView extends LinearLayout implements View.OnLongClickListener, ViewRefreshListener, ThemeRefreshListener {
    /**
     * Static, so every instance of this class shares one charging flag; refreshStatus sets it from
     * the service when connected, and updateBatteryIcon reads it to swap in the charging image.
     */
    static boolean charging;  //是否充电中
    /**
     * Also static and shared by all instances; updateBatteryIcon lowers any value above 100 to 100
     * before choosing a band.
     */
    static int batteryLevel; // 0-100

    /**
     * Level bands: the default theme uses all three cut points, while a custom theme compares only
     * against LOW and HIGH, so MID changes default-theme images only.
     */
    private static final int LOW_THRESHOLD = 20;
    private static final int HIGH_THRESHOLD = 70;
    private static final int MID_THRESHOLD = 45;

    Context context;
    TextView titleText; // Title
    private TextView valueText1;
    BatteryServiceConnection batteryServiceConnection;
    private EstimatorDelegate batteryDataSource;// 估算数据引用
    private TextView statusText; // 状态文字
    private TextView valueText2;  // 4个显示时间x时x分的textview
    private TextView valueText3;
    private TextView valueText4;
    private View batteryContainer;
    private ImageView batteryIcon; // 有电池图标
    private ImageView powerSaveButton; // 节电按钮
    View secondaryContainer;
    ImageView secondaryButton;
    private Drawable powerSaveNormalDrawable;
    private Drawable powerSavePressedDrawable;
    StateListDrawable buttonStateDrawable;
    Drawable powerSaveTranslucentDrawable;
    private Drawable powerLevelLowDrawable;
    private Drawable powerLevelMidDrawable;
    private Drawable powerLevelHighDrawable;
    PowerSaveADController animator;

    //估算所需参数值
    long remainingTime = BatteryService.SHOW_MINUTES * BatteryService.MILLIS_PER_MINUTE;

    private IntentFilter batteryFilter = new IntentFilter();

    boolean initialized = false;

    /**
     * Cleared by refreshStatus only after it has written the four values, so it stays true when no
     * values came back.
     */
    boolean needsTextRefresh = true;
    /**
     * Cleared at the end of each updateBatteryIcon call, whichever theme branch ran.
     */
    boolean needsIconRefresh = true;

    /**
     * Each listener is given this view and shared: the icon listener serves both containers and
     * the button listener serves both buttons.
     */
    OnClickListener onIconClickListener = new BatteryClickListener(this);
    OnClickListener onButtonClickListener = new AnimClickListener(this);

    Handler handler;

    private Launcher launcher;
    private ContentObserverMsg1 brightnessObserver;
    private ContentObserverMsg2 brightnessModeObserver;//亮度
    private ContentObserverMsg3 mobileDataObserver;
    private ContentObserverMsg4 airplaneModeObserver;
    int previousLevel;

    public PowerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The handler is created first because each of the four settings observers below is built
        // around it.
        handler = new PowerWidgetHandler(this);
        batteryDataSource = new EstimatorDelegate(new CurveEstimator(this.context));
        brightnessObserver = new ContentObserverMsg1(handler);
        brightnessModeObserver = new ContentObserverMsg2(handler);
        mobileDataObserver = new ContentObserverMsg3(handler);
        airplaneModeObserver = new ContentObserverMsg4(handler);
        // Registers the four settings observers at construction, before the view has been attached
        // to a window.
        registerSettingsObservers(this.context);

        animator = new PowerSaveADController(context, 6);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views must be bound before onRefresh, which writes colors, text and drawables into them
        // and would hit null fields otherwise.
        bindViews();
        onRefresh();
    }

    private void bindViews() {
        batteryContainer = findViewById(R.id.battery_container);
        batteryIcon = (ImageView) findViewById(R.id.battery_icon);
        titleText = (TextView) findViewById(R.id.title);
        statusText = (TextView) findViewById(R.id.charge_status);
        secondaryContainer = findViewById(R.id.mia_container);

        valueText1 = (TextView) findViewById(R.id.mia_value1);
        valueText2 = (TextView) findViewById(R.id.mia_value2);
        valueText3 = (TextView) findViewById(R.id.mia_value3);
        valueText4 = (TextView) findViewById(R.id.mia_value4);

        powerSaveButton = (ImageView) findViewById(R.id.button_power_save);
        secondaryButton = (ImageView) findViewById(R.id.button_mia);

        // icon click lis
        batteryContainer.setOnClickListener(onIconClickListener);
        // The battery container and the second container share one click listener, so a click on
        // either runs the same handling.
        secondaryContainer.setOnClickListener(onIconClickListener);

        // button clklis
        powerSaveButton.setOnClickListener(onButtonClickListener);
        // Both buttons share one click listener as well.
        secondaryButton.setOnClickListener(onButtonClickListener);

        // long click
        batteryContainer.setOnLongClickListener(this);
        // All four touch targets forward long presses to onLongClick in this class.
        secondaryContainer.setOnLongClickListener(this);
        powerSaveButton.setOnLongClickListener(this);
        secondaryButton.setOnLongClickListener(this);

        // Passes the whole layout to the font helper; refreshPaintAndView makes the same call when
        // the refresh manager calls back.
        LauncherUtils.applyFontToTextViews(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        batteryFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        batteryFilter.addAction("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        batteryFilter.addAction("Filter_Battery_Change");
        batteryFilter.addAction("com.nd.android.pandahome.external.spring.off");

        // One receiver handles battery, Wi-Fi and connectivity changes plus the three custom
        // actions; onDetachedFromWindow unregisters it from the same context.
        context.registerReceiver(batteryReceiver, batteryFilter);

        ThemeRefreshNotifier.getInstance().addListener(this);

        // Binding happens on every attach, but the null check inside keeps an existing connection
        // from being bound twice.
        bindBatteryService();

        ViewRefreshManager.getInstance().addListener(this);
    }

    private void bindBatteryService() {
        // unbindBatteryService resets this field to null, so a later attach binds a fresh
        // connection.
        if (null == batteryServiceConnection) {
            try {
                // The ready callback is constructed with this view.
                batteryServiceConnection = new BatteryServiceConnection(new ServiceReadyCallback(this));
                Intent intent = new Intent(context, BatteryService.class);
                // BIND_AUTO_CREATE starts the service if it is not already running; any exception
                // is printed and swallowed, and refreshStatus then keeps its stored values while
                // the connection is absent or not connected.
                context.bindService(intent, batteryServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void unbindBatteryService() {
        if (null != batteryServiceConnection) {
            try {
                // An unbind failure is printed and ignored; the field is cleared regardless, so
                // the next attach starts a new binding.
                context.unbindService(batteryServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            batteryServiceConnection = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Teardown mirrors onAttachedToWindow: the receiver, the settings observers, the theme
        // listener, the service binding and the refresh listener are each released here.
        context.unregisterReceiver(batteryReceiver);
        unregisterSettingsObservers(context);

        ThemeRefreshNotifier.getInstance().removeListener(this);

        // Runs before the service is unbound; it touches only the drawables cached by onRefresh.
        clearDrawableCallbacks();

        unbindBatteryService();

        ViewRefreshManager.getInstance().removeListener(this);

        // The animator built in the constructor is dismissed when the view leaves the window.
        if(animator!= null){
        	animator.dismiss();
        }
        
    }

    /**
     * Clearing each drawable's callback stops it from holding a reference back to a view that has
     * left the window; each field is null-checked because it is only filled by onRefresh.
     */
    private void clearDrawableCallbacks() {
        if (powerLevelLowDrawable != null) {
            powerLevelLowDrawable.setCallback(null);
        }
        if (powerLevelMidDrawable != null) {
            powerLevelMidDrawable.setCallback(null);
        }
        if (powerLevelHighDrawable != null) {
            powerLevelHighDrawable.setCallback(null);
        }
        if (powerSaveNormalDrawable != null) {
            powerSaveNormalDrawable.setCallback(null);
        }
        if (powerSavePressedDrawable != null) {
            powerSavePressedDrawable.setCallback(null);
        }
        if (powerSaveTranslucentDrawable != null) {
            powerSaveTranslucentDrawable.setCallback(null);
        }
        if (buttonStateDrawable != null) {
            buttonStateDrawable.setCallback(null);
        }
    }

    final void updateBatteryIcon() {
        // Example: a level of 105 becomes 100 and lands in the top band of either theme.
        if (batteryLevel > 100) {
            batteryLevel = 100;
        }
        // Default theme bands: 20 or less shows red low, 21 to 45 yellow mid, 46 to 70 yellow
        // high, above 70 green full; so 70 gives the yellow high image and 71 the green full one.
        if (ThemeManager.getInstance(getContext()).isDefaultTheme()) {
            batteryContainer.getBackground().setAlpha(255);
            if (batteryLevel <= LOW_THRESHOLD) {
                batteryContainer.setBackgroundResource(R.drawable.battery_widget_light_red_background);
                batteryIcon.setImageResource(R.drawable.battery_widget_normal_theme_power_level_low);
            } else if (batteryLevel <= MID_THRESHOLD && batteryLevel > LOW_THRESHOLD) {
                batteryContainer.setBackgroundResource(R.drawable.battery_widget_light_yellow_background);
                batteryIcon.setImageResource(R.drawable.battery_widget_normal_theme_power_level_mid);
            } else if (batteryLevel <= HIGH_THRESHOLD && batteryLevel > MID_THRESHOLD) {
                batteryContainer.setBackgroundResource(R.drawable.battery_widget_light_yellow_background);
                batteryIcon.setImageResource(R.drawable.battery_widget_normal_theme_power_level_high);
            } else {
                batteryContainer.setBackgroundResource(R.drawable.battery_widget_light_green_background);
                batteryIcon.setImageResource(R.drawable.battery_widget_normal_theme_power_level_full);
            }

            // Charging replaces only the icon image; the container background keeps the color
            // chosen from the level.
            if (charging) {
                batteryIcon.setImageResource(R.drawable.battery_widget_charging);
            }

        } else {
            // Custom themes hide the container background and use the drawables loaded by
            // onRefresh, split at two points: 20 or less low, 21 to 69 mid, 70 and above high, so
            // 70 already shows the high image here.
            batteryContainer.getBackground().setAlpha(0);
            if (batteryLevel <= LOW_THRESHOLD) {
                batteryIcon.setImageDrawable(powerLevelLowDrawable);
            } else if (batteryLevel < HIGH_THRESHOLD && batteryLevel > LOW_THRESHOLD) {
                batteryIcon.setImageDrawable(powerLevelMidDrawable);
            } else {
                batteryIcon.setImageDrawable(powerLevelHighDrawable);
            }
            if (charging) {
                batteryIcon.setImageResource(R.drawable.battery_widget_charging_small_theme);
            }
        }
        needsIconRefresh = false;// 将标志位置完成，刷新完毕
    }

    /**
     * Not charging: the estimator turns the level into a time, which splitHoursMinutes breaks into
     * the display values.
     */
    private int[] computeLevelValues(int remaining) {
        return DeviceToggles.splitHoursMinutes(batteryDataSource.estimateFromLevel(remaining));
    }

    /**
     * Charging: the remaining-capacity time for the level plus the service's show time is summed,
     * then split into the display values.
     */
    private int[] computeTimeValues(int remaining, long showTime) {
        return DeviceToggles.splitHoursMinutes(DeviceToggles.getRemainingCapacity(remaining) + showTime);
    }

    /**
     * 更新状态 刷新充电和剩余时间
     */
    final void refreshStatus() {
        // Only a live connection updates the shared charging flag and remainingTime; otherwise the
        // previous values stand, starting with the initial show time.
        if (null != batteryServiceConnection && batteryServiceConnection.isConnected()) {
            charging = batteryServiceConnection.refreshTrickle();
            remainingTime = batteryServiceConnection.refreshShowTime();
        }

        int[] values = null;
        // One branch picks both the status label and the formula, so label and numbers come from
        // the same charging state.
        if (charging) {
            statusText.setText(R.string.battery_widget_charged_time);
            values = computeTimeValues(batteryLevel, remainingTime);
        } else {
            statusText.setText(R.string.battery_widget_remaining_time);
            values = computeLevelValues(batteryLevel);
        }
        // If the helper returns null the text views keep their old digits and needsTextRefresh
        // stays true.
        if (values != null) {
            // clampDigits adjusts the array in place, then four entries are written, one per text
            // view, so the array must hold at least four.
            DeviceToggles.clampDigits(values);
            valueText1.setText("" + values[0]);
            valueText2.setText("" + values[1]);
            valueText3.setText("" + values[2]);
            valueText4.setText("" + values[3]);
            needsTextRefresh = false;// 将标志位置完成，刷新完毕
        }
    }

    /**
     * Each observer watches exactly its own URI because notifyForDescendants is false; brightness
     * mode, brightness and airplane mode come from system settings, the mobile data URI from
     * DeviceToggles.
     */
    private void registerSettingsObservers(final Context context) {
        // 注册亮度
        Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessModeUri, false, brightnessModeObserver);

        Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(brightnessUri, false, brightnessObserver);

        Uri mobileDataUri = DeviceToggles.getMobileDataSettingUri();
        context.getContentResolver().registerContentObserver(mobileDataUri, false, mobileDataObserver);

        Uri airplaneModeUri = Settings.System.getUriFor(Settings.System.AIRPLANE_MODE_ON);
        context.getContentResolver().registerContentObserver(airplaneModeUri, false, airplaneModeObserver);
    }

    /**
     * Unregistration works by observer identity, so these must be the same four instances
     * registered above.
     */
    private void unregisterSettingsObservers(final Context context) {
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
        context.getContentResolver().unregisterContentObserver(mobileDataObserver);
        context.getContentResolver().unregisterContentObserver(airplaneModeObserver);
    }

    /**
     * Set by a field initializer, so it exists before onAttachedToWindow registers it.
     */
    private BroadcastReceiver batteryReceiver = new PowerWidgetReceiver(this);

    @Override
    public boolean onLongClick(View view) {
        // Child views route their long presses here, so pressing any part runs this widget's own
        // long-click handling as if the whole widget had been pressed.
        return performLongClick();
    }

    @Override
    public void onRefresh() {

        // Drawables are fetched by name on each refresh so a theme change picks up new images;
        // updateBatteryIcon uses these three only in custom themes.
        powerLevelLowDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_power_level_low");
        powerLevelMidDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_power_level_mid");
        powerLevelHighDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_power_level_high");

        // The default theme takes the color from resources; other themes parse the theme's named
        // color with parseColorStrict, and the same color goes to all six text views.
        if (ThemeManager.getInstance(getContext()).isDefaultTheme()) {
            titleText.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
            statusText.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
            valueText1.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
            valueText2.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
            valueText3.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
            valueText4.setTextColor(context.getResources()
                    .getColor(R.color.power_widget_text_color));
        } else {
            titleText.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
            statusText.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
            valueText1.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
            valueText2.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
            valueText3.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
            valueText4.setTextColor(ColorUtil.parseColorStrict(ThemeManager2.getInstance().getColorValue("panda_widget_text_color")));
        }

        powerSaveNormalDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_4x2_power_saving_btn_normal");
        powerSavePressedDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_4x2_power_saving_btn_pressed");
        powerSaveTranslucentDrawable = ThemeManager2.getInstance().getDrawable("battery_widget_4x2_power_saving_btn_translote_blue");
        // A new state list is built per refresh: the first entry matches any non-pressed state and
        // the second the pressed state, so pressing the button shows the pressed image.
        buttonStateDrawable = new StateListDrawable();
        buttonStateDrawable.addState(new int[] { -android.R.attr.state_pressed }, powerSaveNormalDrawable);
        buttonStateDrawable.addState(new int[] { android.R.attr.state_pressed }, powerSavePressedDrawable);
        powerSaveButton.setImageDrawable(buttonStateDrawable);

        // refreshStatus runs first because it may update the shared charging flag that
        // updateBatteryIcon reads.
        refreshStatus();
        updateBatteryIcon();
    }

    @Override
    public void refreshPaintAndView() {
        // Called by the refresh manager; only reapplies the font, leaving colors and values
        // untouched.
        LauncherUtils.applyFontToTextViews(this);
    }

}
