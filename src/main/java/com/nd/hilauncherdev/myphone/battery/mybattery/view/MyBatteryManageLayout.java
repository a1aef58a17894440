/*
 * Shows a battery icon, the estimated remaining time as four digit images, and an optimize panel
 * whose colors and text follow a stored threshold. After inflation, init sets up helpers and binds
 * views, then updateState fills the icon and digits; later updateState calls with a battery intent
 * repeat that. startRefresh disables the optimize button, spins the refresh icon and loads
 * settings on a worker thread. MyBatteryRefreshHandler then stops the spin, and
 * MyBatteryRotationListener decides whether to redraw the panel through refreshDisplay. While
 * attached, the layout listens to toggle broadcasts and to the system toggle preferences.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.framework.view.commonsliding.OnCommonSlidingViewClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.model.support.AppLoadCallbackRegistry;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 电池管理
 */
public class MyBatteryManageLayout extends RelativeLayout implements OnCommonSlidingViewClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Same value as the repeat count given to the rotation and the limit MyBatteryRotationListener
	 * checks.
	 */
	private static final int MAX_ROTATION_COUNT = 15; //最大旋转次数
	private static final int DEFAULT_ZERO = 0;
	
	/**
	 * Formats with exactly one fractional digit once initHelpers applies its pattern.
	 */
	private DecimalFormat decimalFormat;

	/**
	 * Shown by the rotation listener right after refreshDisplay has redrawn the panel.
	 */
	TextView badgeView;
	
	/**
	 * 是否在充电
	 */
	private boolean isCharging;
	
	/**
	 *  电池电量
	 */
	int batteryLevel;
	/**
	 *  可用时间
	 */
	private long batteryTimeMillis;

	/**
	 * Package-visible because the click listeners, tasks and handler read it to start activities
	 * and load settings.
	 */
	Context context;

	private ImageView digitOneView;
	private ImageView digitTwoView;
	private ImageView digitThreeView;
	private ImageView digitFourView;

	/**
	 *  电量图片
	 */
	private ImageView batteryIconView;

	/**
	 *  电池电量提示文字
	 */
	private TextView levelText;

	/**
	 *  电池状态提示文字
	 */
	private TextView statusText;
	private View availableTimeView;

	private CustomIntentSwitcherController switcher;

	/**
	 *  电量优化按钮
	 */
	RelativeLayout optimizeButton;
	
	ImageView refreshIcon;
	private Animation rotateAnimation;
	/**
	 * Counts animation repeats during one refresh; MyBatteryRotationListener increments it and
	 * resets it to 0 when the animation ends.
	 */
	int rotationCount = DEFAULT_ZERO;

	/**
	 * Bound to the looper of the thread that constructs the layout, so message 0 posted by
	 * MyBatteryRefreshTask from a worker thread is handled on that thread.
	 */
	Handler handler = new MyBatteryRefreshHandler(this);
	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
	 */
	private SystemSwitchToggleReceiver toggleReceiver = new MyBatteryToggleReceiver(this);
	/**
	 * Fallback source of remaining time when an update intent carries no time extra.
	 */
	private EstimatorDelegate timeEstimator;

	public MyBatteryManageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyBatteryManageLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Needs initComponents to have run first, since it uses optimizeButton, refreshIcon and
	 * rotateAnimation. canRefresh stays false until the rotation listener counts a full run of
	 * repeats, and the optimize button is re-enabled only when the animation ends.
	 */
	public void startRefresh() {
		canRefresh = false;
		optimizeButton.setClickable(false);
		refreshIcon.startAnimation(rotateAnimation);
		ThreadUtil.execute(new MyBatteryRefreshTask(this));
	}
	
	private void initAnimation() {
		// Three full turns around the view's center per cycle.
		rotateAnimation = new RotateAnimation(0, 360 * 3, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1200);
		// 15 repeats give 16 cycles of 1200 ms, so an uninterrupted spin lasts 19.2 s.
		rotateAnimation.setRepeatCount(15);
		rotateAnimation.setAnimationListener(new MyBatteryRotationListener(this));
	}

	private void initHelpers() {
		timeEstimator = new EstimatorDelegate(new CurveEstimator(context));
		// Casts the default NumberFormat to DecimalFormat so that a pattern can be applied.
		decimalFormat = (DecimalFormat) NumberFormat.getInstance();
		decimalFormat.applyPattern("0.0");
		switcher = CustomIntentSwitcherController.getInstance();
	}
	
	/**
	 * batteryLevel is always overwritten. isCharging changes only when an intent is given, so a
	 * null intent keeps the previous charging state, which is false before any intent arrives.
	 */
	private void readIntentState(Intent intent) {
		// 获取电池电量
		final int batteryLevel = DeviceToggles.getBatteryLevel(context, intent);
		this.batteryLevel = batteryLevel;

		if (intent != null) {
			this.isCharging = DeviceToggles.isChargingIntent(intent);
		}
	}
	
	private void bindStatusViews() {

		// digits
		this.digitOneView = (ImageView) findViewById(R.id.digit1);
		this.digitTwoView = (ImageView) findViewById(R.id.digit2);
		this.digitThreeView = (ImageView) findViewById(R.id.digit3);
		this.digitFourView = (ImageView) findViewById(R.id.digit4);

		// action section
		this.availableTimeView = findViewById(R.id.timeText);
		// The listener reads batteryLevel at tap time, not at binding time.
		this.availableTimeView.setOnClickListener(new MyBatteryAvailableTimeClickListener(this));
	}
	
	private void bindIconView() {
		this.batteryIconView = (ImageView) findViewById(R.id.microphoneIcon);
		this.batteryIconView.setOnClickListener(new MyBatteryDetailClickListener(this));
	}
	
	/**
	 * 可点击刷新
	 */
	boolean canRefresh = true;

	/**
	 * 电池管理
	 */
	KillProcessManager batteryManager = null;
	
	/**
	 * 后台线程执行
	 */
	AppLoadCallbackRegistry backgroundExecutor = new AppLoadCallbackRegistry();
	
	/**
	 * 传递给优化页面的标记
	 */
	public boolean optimizeFlag = true;
	
	/**
	 * False while a refresh started by startRefresh is in progress.
	 */
	public boolean isRefreshEnabled() {
		return canRefresh;
	}

	
	/**
	 * 布局内容初始化
	 */
	private void initComponents() {

		bindStatusViews();
		bindIconView();
		
		// 首次执行一次，获取各个功能开关状态设置
		if (batteryManager == null)
			batteryManager = KillProcessManager.getInstance();
		// Runs on every initComponents call, not only when the singleton is first fetched.
		batteryManager.refreshToggleStates(context);
		
		// Must come before any startRefresh, which starts rotateAnimation.
		initAnimation();

		bindLayoutViews();

	}
	
	/**电量优化默认百分比*/
	private int batteryPercent = 80;
	/**电池电量状态描述*/
	private String statusMessage = "";
	/**
	 * refreshDisplay, the rotation listener and the handler all use these views, so they must be
	 * bound before a refresh starts.
	 */
	private void bindLayoutViews() {
		optimizeButton = (RelativeLayout) findViewById(R.id.battery_optimize);
		levelText = (TextView) findViewById(R.id.batteryLevel);
		statusText = (TextView) findViewById(R.id.batteryStatus);
		refreshIcon = (ImageView) findViewById(R.id.mRefreshButton);
		badgeView = (TextView) findViewById(R.id.badgeText);
		optimizeButton.setOnClickListener(new MyBatteryOptimizeClickListener(this));
	}

	/**
	 * Picks one of three styles from the threshold: 1–60 is save, 61–80 is balanced and 81–100 is
	 * performance, with its own message at exactly 100. For example, 75 selects the balanced
	 * colors, refresh icon and badge. A value of 0 or below, or above 100, keeps the default
	 * recommendation text and leaves colors and images as they were.
	 */
	public void refreshDisplay() {

		batteryPercent = batteryManager.getMemoryThreshold();
		
		statusMessage = context.getString(R.string.mybattery_recomend);
		levelText.setTextSize(50);
		if (batteryPercent > 0 && batteryPercent < 61) {
			statusMessage = context.getString(R.string.mybattery_recomend_save);
			levelText.setTextColor(context.getResources().getColor(R.color.savepower));
			statusText.setTextColor(context.getResources().getColor(R.color.savepower));
			refreshIcon.setImageResource(R.drawable.power_save_mode_refresh);
			badgeView.setBackgroundResource(R.drawable.power_save_mode_bg);
		} else if (batteryPercent > 60 && batteryPercent < 81) {
			statusMessage = context.getString(R.string.mybattery_recomend_normal);
			levelText.setTextColor(context.getResources().getColor(R.color.normalpower));
			statusText.setTextColor(context.getResources().getColor(R.color.normalpower));
			refreshIcon.setImageResource(R.drawable.power_balanced_mode_refresh);
			badgeView.setBackgroundResource(R.drawable.power_balanced_mode_bg);
		} else if (batteryPercent > 80 && batteryPercent < 101) {
			if(batteryPercent == 100){
				statusMessage = context.getString(R.string.mybattery_recomend_perf100);
			}else{
				statusMessage = context.getString(R.string.mybattery_recomend_perf);
			}
			levelText.setTextColor(context.getResources().getColor(R.color.perfpower));
			statusText.setTextColor(context.getResources().getColor(R.color.perfpower));
			refreshIcon.setImageResource(R.drawable.power_performance_mode_refresh);
			badgeView.setBackgroundResource(R.drawable.power_perf_mode_bg);
		}

		// Shows the threshold number, not the battery level.
		levelText.setText("" + batteryPercent);
		statusText.setText(statusMessage);
	}
	
	/**
	 * 开启/关闭类型开关状态监听
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		// Only these three preference keys queue work.
		if (key.equals(brightnessKey) || key.equals(gpsKey) || key.equals(screenOvertimeKey)) {
			backgroundExecutor.execute(new MyBatteryNoopRunnable(this));
		}
	}
	private String brightnessKey = "brightness";
	private String gpsKey = "isGPSOn";
	private String screenOvertimeKey = "screenOvertime";

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Must stay paired with the unregister calls in onDetachedFromWindow; Android throws when
		// asked to unregister a receiver that is not registered.
		context.registerReceiver(toggleReceiver, toggleReceiver.getIntentFilter());
		// 监控类型开关状态
		SystemToggler.getPreferences(context).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.unregisterReceiver(toggleReceiver);
		SystemToggler.getPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * 加载可用时间数字图片
	 */
	private void updateTimeDigits(Intent intent) {

		// -1 marks a missing time, so both a null intent and an intent without the time extra fall
		// back to the estimator.
		long batteryTime = -1;
		if (intent != null)
			batteryTime = intent.getLongExtra("time", -1);

		if (batteryTime == -1L)
			batteryTime = this.timeEstimator.estimateFromLevel(batteryLevel);

		batteryTimeMillis = batteryTime;
		// The array must hold at least four entries, since indices 0 to 3 feed the four digit
		// images in order.
		final int[] digits = DeviceToggles.splitHoursMinutes(batteryTimeMillis);
		DeviceToggles.clampDigits(digits);
		digitOneView.setBackgroundResource(getDigitResource(digits[0]));
		digitTwoView.setBackgroundResource(getDigitResource(digits[1]));
		digitThreeView.setBackgroundResource(getDigitResource(digits[2]));
		digitFourView.setBackgroundResource(getDigitResource(digits[3]));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the children exist, so findViewById in init can find them.
		init();
	}

	/**
	 * Order matters: initHelpers creates the estimator that updateTimeDigits uses, and
	 * initComponents binds the views that updateState writes to.
	 */
	private void init() {
		initHelpers();
		initComponents();
		updateState(null);
	}
	
	/**
	 * 更新电池电量、可用时间数据
	 */
	public void updateState(Intent intent) {
		// readIntentState must run first so the icon and the time use the fresh level.
		readIntentState(intent);
		updateBatteryIcon(batteryLevel);
		updateTimeDigits(intent);
	}
	
	/**
	 * 更新电池电量图标
	 */
	private void updateBatteryIcon(int paramInt) {
		// Charging wins over any level. Otherwise 0–20 is low and 21–69 is median; 70 or more, or
		// a negative level, falls through to normal. For example, 45 shows the median icon.
		if (this.isCharging) {
			batteryIconView.setImageResource(R.drawable.power_about_charging);
			return;
		} else if ((paramInt >= 0) && (paramInt <= 20)) {
			batteryIconView.setImageResource(R.drawable.power_about_cap_low);
			return;
		} else if ((paramInt > 20) && (paramInt < 70)) {
			batteryIconView.setImageResource(R.drawable.power_about_cap_median);
			return;
		}
		batteryIconView.setImageResource(R.drawable.power_about_cap_normal);
	}

	@Override
	public void onItemClick(View view, int position, int id, int reason, SlidingCallback callback) {
		// Expects each clicked item's tag to be an AppInfo; any other tag type fails the cast.
		AppInfo appInfo = (AppInfo) view.getTag();
		switcher.handleIntent(context, appInfo, 0);
	}

	/**
	 * 数字对应图片
	 */
	public static int getDigitResource(int paramInt) {
		// Maps a single digit from 0 to 9 to its image; any other value returns 0, and
		// setBackgroundResource(0) clears the background.
		switch (paramInt) {
		case 0:
			return R.drawable.power_about_digit_0;
		case 1:
			return R.drawable.power_about_digit_1;
		case 2:
			return R.drawable.power_about_digit_2;
		case 3:
			return R.drawable.power_about_digit_3;
		case 4:
			return R.drawable.power_about_digit_4;
		case 5:
			return R.drawable.power_about_digit_5;
		case 6:
			return R.drawable.power_about_digit_6;
		case 7:
			return R.drawable.power_about_digit_7;
		case 8:
			return R.drawable.power_about_digit_8;
		case 9:
			return R.drawable.power_about_digit_9;
		}
		return 0;
	}
}
