/*
 * Single-toggle screen for the charging lock screen, with its checkbox initialised from
 * ChargeLockerSP. Turning the toggle on disables the system keyguard, starts
 * ChargeLockerBatteryService and records an analytics event. Turning it off re-enables the
 * keyguard and broadcasts a shutdown action. In both cases the new value is then saved to
 * ChargeLockerSP.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.keygrard.KeyGuardLocker;
import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

public class ChargingScreenSettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    private CheckBoxPreference lockerSwitchPref;

    protected void onCreate(Bundle savedInstanceState) {
        // 使用自定义标题栏
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_charging_screen);
        // 更新标题栏
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getResources().getString(com.nd.hilauncherdev.R.string.settings_charging_screen));
        headerView.setGoBackListener(new ChargingScreenFinishListener(ChargingScreenSettingActivity.this));

        lockerSwitchPref = (CheckBoxPreference) findPreference("setting_charging_screen_saver_controller");
        // The listener is attached before setChecked, but setChecked does not call it, so showing
        // the stored state triggers no keyguard or service changes.
        lockerSwitchPref.setOnPreferenceChangeListener(this);
        lockerSwitchPref.setChecked(ChargeLockerSP.getSwitch(this));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("setting_charging_screen_saver_controller".equals(preference.getKey())) {
            // newValue is the Boolean the checkbox is about to take, so false means the user just
            // turned the feature off.
            if (!(Boolean) newValue) {
                // 打开系统锁屏
                KeyGuardLocker.getInstance(this).reenableKeyguard();
                sendBroadcast(new Intent("com.dalneno.launcher.component.ssaver_SHUTDOWN"));
            } else {
                // 关闭系统锁屏
                KeyGuardLocker.getInstance(this).disableKeyGuard();
                startService(new Intent(this, ChargeLockerBatteryService.class));
                HiAnalytics.submitEvent(this, 67500604,
                        "1");
            }
            // The switch is saved only after the keyguard, service and broadcast steps. Returning
            // true also lets the checkbox persist the value in the "settings" file.
            ChargeLockerSP.setSwitch(this,(Boolean)newValue);
        }

        return true;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name passed to this activity.
        return false;
    }
}
