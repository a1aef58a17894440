/*
 * Shows the system switch panel, with sliders for screen brightness and for ring, media and alarm
 * volume, plus a small popup that follows the finger and shows the slider's percentage. onCreate
 * reads the current values into the sliders, then registers a broadcast receiver, a preference
 * listener and two settings observers, each of which updates sliders or calls mainView.refresh().
 * onDestroy unregisters all of them. Slider changes go to the shared BrightnessSeekBarListener,
 * while onTouch only drives the popup. When a launcher instance exists, opening and closing play
 * its animations, pause and resume its workspace layer, and notify its panel controller.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.observer.ContentObserverMsg1;
import com.nd.hilauncherdev.observer.ContentObserverMsg2;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchMainView;

public class SystemSwitchDetailActivity extends HiActivity implements SharedPreferences.OnSharedPreferenceChangeListener, OnTouchListener {

    /**
     * Brightness floor and fallback. It is used when the system brightness cannot be read, as the
     * default for the "brightness" preference, and as the threshold for moving the popup.
     */
    private static final int defaultBrightness = 10;

    /**
     * Assigned at the start of onCreate; the helper classes use it for toasts and preferences.
     */
    Context context;
    private SeekBar brightnessSeekBar;
    SeekBar ringerSeekBar;
    SeekBar mediaSeekBar;
    SeekBar alarmSeekBar;
    AudioManager audioManager;
    SystemSwitchMainView mainView;
    private PopupWindow popupWindow;
    TextView percentText;
    /**
     * Pixel offsets from dimension resources. X is added to the touch position, and Y is
     * subtracted from the slider's top on screen, when placing the popup.
     */
    private int offsetX, offsetY;
    private ContentObserverMsg1 brightnessObserver;
    private ContentObserverMsg2 brightnessModeObserver;
    private Handler handler = new Handler();
    /**
     * Reused buffer for getLocationOnScreen, so touch events do not allocate a new array.
     */
    private int[] location = new int[2];
    /**
     * Whether the workspace layer was visible at opening; the same value chooses both the opening
     * and the closing animation.
     */
    boolean launcherShown = false;
    private OnSeekBarChangeListener seekBarListener = new BrightnessSeekBarListener(this);
    private SystemSwitchToggleReceiver toggleReceiver = new ToggleBroadcastReceiver(this);
    /**
     * mainHandler runs PercentDisplayRunnable. observerHandler backs both settings observers, and
     * its messages 1 and 2 both refresh mainView.
     */
    Handler mainHandler = new Handler();
    private Handler observerHandler = new ToggleMessageHandler(this);
    public int savedVolume;
    /**
     * Both fields start as the ring volume at opening; initialVolume is passed to
     * adjustRingerVolume when a ringer drag ends.
     */
    public int initialVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systemtoggler_main);
        // context is assigned first because the receiver and preference registrations below go
        // through it.
        this.context = this;
        //初始化UI
        initViews();
        //注册广播接收者，系统参数改变时相应更新UI
        context.registerReceiver(toggleReceiver, toggleReceiver.getIntentFilter());
        //注册偏好设置监听者
        SharedPreferences prefs = SystemToggler.getPreferences(this.context);
        prefs.registerOnSharedPreferenceChangeListener(this);

        //初始化PopupWindow
        initPopupWindow();
        Resources res = getResources();
        offsetX = res.getDimensionPixelSize(R.dimen.seekbar_popupwindow_offset_x);
        offsetY = res.getDimensionPixelSize(R.dimen.seekbar_popupwindow_offset_y);
        // The observers must exist before registerObservers, which hands these fields to the
        // content resolver.
        brightnessObserver = new ContentObserverMsg1(observerHandler);
        brightnessModeObserver = new ContentObserverMsg2(observerHandler);
        //注册屏幕亮度模式、屏幕亮度监听
        registerObservers(this.context);
        // The launcher gets onSettingsShown 200 ms later, after
        // the opening animation has started.
        if (LauncherImageUtil.getLauncher() != null) {
            launcherShown = false;
            if (View.VISIBLE == LauncherImageUtil.getLauncher().getWorkspaceLayer().getVisibility()) {
                launcherShown = true;
            }
            LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), launcherShown, false);
            new Handler().postDelayed(new DelayedLauncherRunnable(this), 200L);
        }
        // The launcher is looked up again, so the panel controller is told only when both exist;
        // onDestroy makes the matching onPanelClose call.
        if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().panelController != null)
            LauncherImageUtil.getLauncher().panelController.onPanelOpen();
    }

    /**
     * Builds the percentage popup from its own layout and fixes its size from dimension resources.
     * percentText is kept so onTouch and PercentDisplayRunnable can update it. Nothing is shown
     * here.
     */
    public void initPopupWindow() {
        Resources resources = getResources();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.seekbar_percent_popupwindow, null);
        percentText = (TextView) view.findViewById(R.id.seekbar_popwindow_text);
        popupWindow = new PopupWindow(view);
        int width = resources.getDimensionPixelSize(R.dimen.seekbar_popupwindow_width);
        int height = resources.getDimensionPixelSize(R.dimen.seekbar_popupwindow_height);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the shared activity style each time the activity comes back to the foreground.
        ActivityStyleUtils.applyStyle(this, true);
    }

    @Override
    protected void onPause() {
        if (LauncherImageUtil.getLauncher() != null) {
            //记录下关闭了系统设置窗口的时间
            LauncherImageUtil.getLauncher().settingsPauseTime = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each registration made in onCreate is undone here: the receiver, the preference listener
        // and both observers.
        super.onDestroy();
        context.unregisterReceiver(toggleReceiver);
        SharedPreferences prefs = SystemToggler.getPreferences(this.context);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        unregisterObservers(this.context);
        if (LauncherImageUtil.getLauncher() != null) {
            // The closing animation gets the same launcherShown value as the opening one, and the
            // workspace layer paused after opening is then resumed.
            LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), launcherShown, false);
            if (LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().panelController != null)
                LauncherImageUtil.getLauncher().panelController.onPanelClose();
            LauncherImageUtil.getLauncher().resumeWorkspaceLayer();
        }
    }

    /**
     * Reads the current brightness and stream volumes, sizes each slider to its range and sets its
     * position, then attaches the shared change listener and this activity as touch listener.
     * Brightness uses 0 to 255; each volume slider uses its stream's maximum from AudioManager.
     */
    private void initViews() {
        int brightness;
        try {
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (SettingNotFoundException e1) {
            e1.printStackTrace();
            brightness = defaultBrightness; // 出错时默认初始化为此值
        }
        mainView = (SystemSwitchMainView) findViewById(R.id.systemSwitchMainView);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int maxRingerVal = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int maxMediaVal = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int maxAlarmVal = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        initialVolume = savedVolume;
        int currentMediaVal = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int currentAlarmVal = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekBar);
        ringerSeekBar = (SeekBar) findViewById(R.id.sound_seekBar);
        mediaSeekBar = (SeekBar) findViewById(R.id.media_seekBar);
        alarmSeekBar = (SeekBar) findViewById(R.id.alarm_seekBar);
        brightnessSeekBar.setMax(255);
        ringerSeekBar.setMax(maxRingerVal);
        mediaSeekBar.setMax(maxMediaVal);
        alarmSeekBar.setMax(maxAlarmVal);
        brightnessSeekBar.setProgress(brightness);
        ringerSeekBar.setProgress(savedVolume);
        mediaSeekBar.setProgress(currentMediaVal);
        alarmSeekBar.setProgress(currentAlarmVal);
        // Progress is set before the listeners are attached, so these starting values never reach
        // BrightnessSeekBarListener.
        brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        ringerSeekBar.setOnSeekBarChangeListener(seekBarListener);
        mediaSeekBar.setOnSeekBarChangeListener(seekBarListener);
        alarmSeekBar.setOnSeekBarChangeListener(seekBarListener);
        brightnessSeekBar.setOnTouchListener(this);
        ringerSeekBar.setOnTouchListener(this);
        mediaSeekBar.setOnTouchListener(this);
        alarmSeekBar.setOnTouchListener(this);

        //MI机型或低版本系统下隐藏“锁屏和壁纸”
        if (DeviceUtils.getDeviceModel().contains("MI") || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            findViewById(R.id.lockscreen_wallpaper_layout).setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up falls through to volume down. Either key schedules a resync of all three
        // volume sliders 200 ms later, and the event still goes on to the superclass handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                handler.postDelayed(new VolumeSyncRunnable(this), 200);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the clicked view's id to a system settings screen. An id not listed leaves intent null,
     * so nothing starts. Returns false in every case.
     */
    public boolean onSettingItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = null;
        switch (view.getId()) {
            case 2131297520:
                intent = new Intent("android.settings.WIFI_SETTINGS");
                break;
            case 2131297450:
            case 2131297466:
            case 2131297472:
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
                break;
            case 2131297462:
            case 2131297470:
                intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                break;
            case 2131297483:
                intent = new Intent("android.settings.SOUND_SETTINGS");
                break;
            case 2131297476:
                intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                break;
            case 2131297455:
                intent = new Intent("android.settings.SYNC_SETTINGS");
                break;
        }
        if (intent != null) {
            ActivityUtils.startActivitySafely(context, intent);
        }
        return false;
    }

    /**
     * 偏好设置数据有改变时，更新整个Setting面板的状态
     *
     * @param sharedPreferences {@link SharedPreferences}--偏好设置变量
     * @param key {@link String}--偏好设置Key值
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A change to any listed toggle key only redraws the panel; keys other than these and
        // "brightness" are ignored.
        if (key.equals("isGPSOn") || key.equals("autoLockScreen")
                || key.equals("autoRotate") || key.equals("mountSdcard")
                || key.equals("screenOvertime") || key.equals("tactilityReaction")
                || key.equals("widgetFlashLight") || key.equals("largeCapacity")
                || key.equals("ringer_mode")
        ) {
            mainView.refresh();
        }else if (key.equals("brightness")) {
            // The slider moves to the saved value, but the default of 10 maps to 0. A saved 10
            // puts the slider at 0, and a saved 120 puts it at 120.
            int newBrightness = SystemToggler.getPreferences(this.context)
                    .getInt("brightness", defaultBrightness);
            // A changed progress also fires onProgressChanged, so the window brightness follows,
            // with 0 raised to 10 there.
            brightnessSeekBar.setProgress(newBrightness == defaultBrightness ? 0: newBrightness);
            mainView.refresh();
        }
    }

    /**
     * Only drives the popup while the bar is pressed. It always returns false, so the SeekBar
     * still handles the touch itself. The unchecked cast relies on it being registered only on
     * SeekBars, as initViews does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SeekBar seekBar = (SeekBar) v;
        if (seekBar.isPressed()) {
            //获取SeekBar在屏幕上的坐标
            v.getLocationOnScreen(location);
            // The popup follows the finger horizontally and sits offsetY pixels above the slider's
            // top edge.
            int pop_x = (int) event.getX() + offsetX;
            int pop_y = location[1] - offsetY;
            // Percent is progress over maximum, with integer division. Brightness 128 of 255 gives
            // 12800 / 255 = 50, and volume 7 of 15 gives 700 / 15 = 46.
            int progress = (seekBar.getProgress() * 100) / seekBar.getMax();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                percentText.setText(progress + "%");
                popupWindow.showAtLocation(seekBar, Gravity.NO_GRAVITY, pop_x, pop_y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // On move the popup is shown at the new place. It is also moved with update,
                // unless the brightness bar is at or below 10 or any bar sits at 0 or 255.
                popupWindow.showAtLocation(seekBar, Gravity.NO_GRAVITY, pop_x, pop_y);
                //屏幕亮度弹窗处理
                if ((seekBar.getId() != R.id.brightness_seekBar || seekBar.getProgress() > defaultBrightness) && (seekBar.getProgress() != 0 && seekBar.getProgress() != 255)) {
                    popupWindow.update(pop_x, pop_y, -1, -1);
                }
                // The label is set through mainHandler using the percent computed for this event,
                // not written directly.
                mainHandler.post(new PercentDisplayRunnable(this, progress));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger hides the popup.
                popupWindow.dismiss();
            }
        }
        return false;
    }

    /**
     * Each URI is watched on its own, without descendants; both observers deliver through
     * observerHandler.
     */
    private void registerObservers(Context context) {
        Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessModeUri, false, brightnessModeObserver);
        Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(brightnessUri, false, brightnessObserver);
    }

    /**
     * Undoes registerObservers for both observers; onDestroy calls it.
     */
    private void unregisterObservers(Context context) {
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
    }

}
