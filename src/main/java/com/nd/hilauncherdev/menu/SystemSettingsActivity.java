/*
 * Shows a quick system-settings screen. onCreate places the quick_system_settings layout in a
 * MyphoneContainer, fills the device rows through showDeviceInfo and binds each row to an open
 * method that launches a system settings screen. Several of those methods try a fixed sequence of
 * intents or components, move on only when startActivity throws, and show a formatted failure
 * toast if the last attempt fails. The thread started by showDeviceInfo is kept in loadThread so
 * stopAndFinish can stop it on back press. The shortcut button instead returns a shortcut
 * definition to the caller.
 */
package com.nd.hilauncherdev.menu;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;
import com.nd.hilauncherdev.kitset.util.ViewRectUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.widget.systemtoggler.action.AlarmClockToggleItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 系统快捷设置
 */
public class SystemSettingsActivity extends HiActivity {

    /**
     * Component names in the phone and settings apps, used as explicit targets in the fallback
     * sequences below.
     */
    public static final String PHONE_PACKAGE = "com.android.phone";
    public static final String PHONE_SETTINGS_CLASS = "com.android.phone.Settings";

    /**
     * Action that is paired with the MobileNetworkSettings component in the second step of
     * openMobileNetworkSettings.
     */
    public static final String DATA_ROAMING_ACTION = "android.settings.DATA_ROAMING_SETTINGS";
    public static final String MOBILE_NETWORK_SETTINGS_CLASS = "com.android.phone.MobileNetworkSettings";

    public static final String NETWORK_CHOOSE_CLASS = "com.android.phone.NetworkChoosePreferenceActivity";

    public static final String SETTINGS_PACKAGE = "com.android.settings";
    public static final String LOCK_SETTINGS_CLASS = "com.android.settings.ChooseLockGeneric";
    public static final String SECURITY_SETTINGS_CLASS = "com.android.settings.SecuritySettings";

    public static final String POWER_USAGE_CLASS = "com.android.settings.fuelgauge.PowerUsageSummary";

    public static final String DEVELOPMENT_SETTINGS_CLASS = "com.android.settings.DevelopmentSettings";

    public static final int REQUEST_SET_PASSWORD = 1;

    /**
     * Set by startInfoLoading. stopAndFinish stops it and sets it back to null.
     */
    private Thread loadThread;

    /**
     * openLockSettings passes this code to startActivityForResult, and case 1 in onActivityResult
     * matches it.
     */
    private final static int REQUEST_CODE_PASSWORD = 1;

    Handler handler = new SettingsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ViewRectUtils.requestNoTitle(this);

        container = new MyphoneContainer(this);
        setContentView(container);
        // The findViewById lookups below rely on this inflated layout sitting inside container
        // once initContainer has run.
        contentView = getLayoutInflater().inflate(
                R.layout.quick_system_settings, null);
        container.initContainer(
                getString(R.string.quick_button_system),
                contentView, 0);

        container.setGoBackListener(new GoBackListener(this));

        // Only this view is null-checked. Every other id looked up below must exist in the layout,
        // or the setOnClickListener calls throw.
        View shortcutBtn = findViewById(R.id.shortcut_button);
        if (shortcutBtn != null) {
            shortcutBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Answers a shortcut-creation request: the caller gets the name, icon and intent
                        // as the result, and then this screen closes.
                        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(SystemSettingsActivity.this, R.drawable.icon);

                        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.quick_button_system));
                        // The shortcut reopens this activity.
                        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(SystemSettingsActivity.this, SystemSettingsActivity.class));

                        setResult(RESULT_OK, intent);

                        finish();

                    } catch (Exception e1) {
                        // If building the result fails, the exception message is shown as a toast
                        // and the screen stays open.
                        MemoryUtils.showToast(SystemSettingsActivity.this, e1.getMessage());
                        e1.printStackTrace();
                    }
                }
            });
        }

        // Runs before the listeners are bound, so the device rows and the background thread are
        // set up first.
        showDeviceInfo();

        // 屏蔽 Lenovo A208t 的 FadingEdge
        if ("Lenovo A208t".equalsIgnoreCase(DeviceUtils.getModel())) {
            ((ScrollView) findViewById(R.id.main_scroll_view)).setVerticalFadingEdgeEnabled(false);
        }


        // 数据网络
        findViewById(R.id.mobile_network).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMobileNetworkSettings();
            }
        });

        // WLAN
        findViewById(R.id.wifi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSettings();
            }
        });

        // 无线和网络
        findViewById(R.id.wireless_network).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWirelessSettings();
            }
        });

        // 蓝牙
        findViewById(R.id.bluetooth).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothSettings();
            }
        });

        // 设置锁屏密码
        findViewById(R.id.lock_settings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openLockSettings();
            }
        });

        // 屏幕亮度，壁纸和休眠
        findViewById(R.id.display).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDisplaySettings();
            }
        });

        // 声音设置
        findViewById(R.id.sound).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSoundSettings();
            }
        });

        // 闹铃
        findViewById(R.id.alarm_clock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlarmClockSettings();
            }
        });

        // 应用程序管理
        findViewById(R.id.applications).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openApplicationSettings();
            }
        });

        // 存储设置
        findViewById(R.id.storage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorageSettings();
            }
        });

        // 电池
        findViewById(R.id.power).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPowerSettings();
            }
        });

        // 系统设置
        findViewById(R.id.settings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        // 开发者选项
        findViewById(R.id.developer_settings).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                openDeveloperSettings();
                return true;
            }
        });
    }

    /**
     * Unlike the other open methods, a failure here is only logged and shows no toast.
     */
    final void openSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openWifiSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();
            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.wireless_network_wlan));
            showToast(warning);
        }
    }

    /**
     * Tries several targets in order and stops at the first startActivity that does not throw. On
     * model XT1077 the wireless settings are tried first and the method returns on success. If
     * that fails, a toast is shown but the normal sequence below still runs.
     */
    final void openMobileNetworkSettings() {

        // MOTO XT1077
        if ("XT1077".equals(DeviceUtils.getModel())) {
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(settingsIntent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                        getResources().getString(R.string.mobile_network));
                showToast(warning);
            }
        }

        // Each later step runs only while success is still false.
        boolean success = false;

        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(PHONE_PACKAGE,
                    PHONE_SETTINGS_CLASS);
            intent.setComponent(comp);
            startActivity(intent);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!success) {
            try {
                // Without a ready SIM a toast is shown. On Xiaomi devices the method stops there,
                // while other makers still go on to try the MobileNetworkSettings component.
                if (!SystemToggler.isSimReady(SystemSettingsActivity.this)) {
                    this.showToast(this.getResources().getString(R.string.mobilenetwork_sim_disable));
                    if ("Xiaomi".equalsIgnoreCase(DeviceUtils.getManufacturer())) {
                        return;
                    }
                }

                Intent intent = new Intent(DATA_ROAMING_ACTION);
                ComponentName comp = new ComponentName(PHONE_PACKAGE,
                        MOBILE_NETWORK_SETTINGS_CLASS);
                intent.setComponent(comp);
                startActivity(intent);

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!success) {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(PHONE_PACKAGE, NETWORK_CHOOSE_CLASS);
                intent.setComponent(comp);
                startActivity(intent);

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!success) {
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(settingsIntent);

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Last resort: an inner activity class of the settings app. Only this step shows the
        // failure toast, because success is not checked after it.
        if (!success) {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName(SETTINGS_PACKAGE,
                        SETTINGS_PACKAGE + ".Settings$MobileNetworkSettingsActivity");
                intent.setComponent(comp);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                        getResources().getString(R.string.mobile_network));
                showToast(warning);
            }
        }
    }

    final void openWirelessSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();
            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.wireless_lable));
            showToast(warning);
        }
    }

    final void openBluetoothSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();

            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.bluetooth));
            showToast(warning);
        }
    }

    // 打开设置锁屏密码界面
    final void openLockSettings() {
        // Three attempts in order: the ChooseLockGeneric component, the ACTION_SET_NEW_PASSWORD
        // action, then the SecuritySettings class. The second is started for a result so
        // onActivityResult can react to it.
        boolean success = false;

        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(SETTINGS_PACKAGE, LOCK_SETTINGS_CLASS);
            intent.setComponent(comp);
            startActivity(intent);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!success) {
            try {
                Intent intent = new Intent();
                intent.setAction(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, REQUEST_CODE_PASSWORD);

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!success) {
            try {
                Intent intent = new Intent();
                intent.setClassName(SETTINGS_PACKAGE, SECURITY_SETTINGS_CLASS);
                startActivity(intent);

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A single toast, shown only when all three attempts threw.
        if (!success) {
            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.lock_label));
            showToast(warning);
        }
    }

    // 打开屏幕亮度设置界面
    final void openDisplaySettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();

            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.display));
            showToast(warning);
        }
    }

    final void openSoundSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_SOUND_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();

            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.sound));
            showToast(warning);
        }
    }

    /**
     * The launch is done by AlarmClockToggleItem, built from an AppInfo that carries this screen's
     * alarm intent action. Any exception from apply ends in the failure toast.
     */
    final void openAlarmClockSettings() {

        AppInfo info = new AppInfo(2015);
        info.intent = new Intent("com.nd.android.launcher91.SETTING_ALARM_CLOCK");
        AlarmClockToggleItem item = new AlarmClockToggleItem(info);

        try {
            item.apply(this, 1);

        } catch (Exception e) {
            e.printStackTrace();

            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.nd_alarm_clock));
            showToast(warning);
        }
    }

    final void openApplicationSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();
            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.application_manage));
            showToast(warning);
        }
    }

    /**
     * Tries the internal storage screen first and the memory card screen second. The toast appears
     * only if both throw.
     */
    final void openStorageSettings() {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            startActivity(settingsIntent);

        } catch (Exception e) {
            e.printStackTrace();

            try {
                Intent settingsIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
                startActivity(settingsIntent);
            } catch (Exception ex) {
                ex.printStackTrace();

                String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                        getResources().getString(R.string.storage_label));
                showToast(warning);
            }
        }
    }

    final void openPowerSettings() {
        try {
            Intent intent = new Intent();
            ComponentName comp = null;
            // On Oppo hardware, or an Oppo ROM detected by isOppoRom, the Oppo power manager
            // component is used with the POWER_SETTINGS action. Otherwise the settings app's
            // PowerUsageSummary is opened with ACTION_VIEW.
            if (DeviceUtils.isOppoDevice() || isOppoRom()) {
                comp = new ComponentName("com.oppo.powermanager",
                        "com.oppo.powermanager.PowerMgrFragment");
                intent.setAction("android.settings.POWER_SETTINGS");
            } else {
                comp = new ComponentName(SETTINGS_PACKAGE, POWER_USAGE_CLASS);
                intent.setAction(Intent.ACTION_VIEW);
            }

            intent.setComponent(comp);

            startActivity(intent);

        } catch (Exception e) {
            // Acts as a flag: 0 until the BatteryInfo fallback starts, then 1.
            int success = 0;

            e.printStackTrace();

            try {
                Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                ComponentName comp = new ComponentName(SETTINGS_PACKAGE, "com.android.settings.BatteryInfo");
                intent.setComponent(comp);
                // This replaces the action given to the constructor, so the BatteryInfo component
                // is launched with ACTION_VIEW.
                intent.setAction(Intent.ACTION_VIEW);

                startActivity(intent);

                success = 1;
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            if (success == 0) {
                String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                        getResources()
                                .getString(R.string.power_saver_label)
                );
                showToast(warning);
            }
        }

    }

    /**
     * Fills the device, OS version, CPU and ROM rows, each prefixed with ": ". The CPU row first
     * shows a placeholder string, and the loading thread is started before the ROM row is filled.
     */
    private void showDeviceInfo() {
        String deviceName = DeviceUtils.getModel();

        // 这几个 Build.DEVICE 显示为 HM 1 / HM 1W
        if ("HM2013022".equalsIgnoreCase(Build.DEVICE) || "HM2013021".equalsIgnoreCase(Build.DEVICE)) {
            deviceName = "HM 1";
        } else if ("HM2013023".equalsIgnoreCase(Build.DEVICE)) {
            deviceName = "HM 1W";
        }

        ((TextView) findViewById(R.id.device))
                .setText(": " + deviceName);

        ((TextView) findViewById(R.id.os_version))
                .setText(": " + Build.VERSION.RELEASE);

        ((TextView) findViewById(R.id.cpu))
                .setText(": " + getResources().getText(R.string.quick_reading));

        // The thread runs BrightnessCheckRunnable with this activity, and the reference is kept in
        // loadThread.
        startInfoLoading();

        ((TextView) findViewById(R.id.rom))
                .setText(": " + DeviceUtils.getRomInfo(this));
    }

    /**
     * Each call creates and starts a new thread and overwrites loadThread.
     */
    private void startInfoLoading() {
        loadThread = new Thread(new BrightnessCheckRunnable(this));
        loadThread.start();
    }

    final void openDeveloperSettings() {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(SETTINGS_PACKAGE,
                    DEVELOPMENT_SETTINGS_CLASS);
            intent.setComponent(comp);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();

            String warning = String.format(getResources().getString(R.string.quick_open_item_failed),
                    getResources().getString(R.string.quick_switch_dev));
            showToast(warning);
        }
    }

    /**
     * True only when the property starts with "V3.", so "V3.0" gives true and "V2.1" gives false.
     * A null result from a failed read gives false.
     */
    private static boolean isOppoRom() {
        String opporom = getSystemProperty("ro.build.version.opporom");
        if (opporom != null && opporom.startsWith("V3.")) {
            return true;
        }
        return false;
    }

    /**
     * Runs the getprop shell command and returns only the first line of its output. It returns
     * null when running or reading throws, and also when readLine finds no output.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            line = input.readLine();
            input.close();
            p.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return line;
    }

    private MyphoneContainer container;
    private View contentView;

    /**
     * Null text is ignored, so no empty toast is shown.
     */
    private void showToast(String content) {
        if (content != null) {
            MemoryUtils.showToast(SystemSettingsActivity.this,
                    content);
        }
    }

    /**
     * Stops the loading thread only while it is still alive. Exceptions and Errors thrown by
     * Thread.stop are both caught so that finish is still reached.
     */
    private void stopAndFinish() {
        if (loadThread != null && loadThread.isAlive()) {
            try {
                loadThread.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (Error er) {

            }
            loadThread = null;
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        stopAndFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if ("M351".equalsIgnoreCase(DeviceUtils.getModel())) {
                        openLockSettings();
                    }
                }
                break;
            default:
                break;
        }


    }
}
