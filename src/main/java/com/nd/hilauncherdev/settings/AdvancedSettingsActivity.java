/*
 * Builds the advanced settings screen, which has a move-to-home entry, a default-apps entry, two
 * battery notification checkboxes, a message-center entry and a toggle. The battery checkboxes
 * take their state from the SettingsPrefs store, and the toggle takes its state from
 * SettingsPreferences. onPreferenceChange writes each change back to those stores, so they stay in
 * step with the "settings" file the XML is bound to. Clicks are routed by key to other screens.
 * Every click except move-to-home then falls through to the base class, which dismisses a prompt
 * on PromptHost rows.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.Window;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.UnreadBadgeManager;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;
import com.nd.hilauncherdev.settings.assit.MoveDeskNotifier;

public class AdvancedSettingsActivity extends BasePreferenceActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private Preference messageTipsPref;
	private CheckBoxPreference know91Pref;

    private android.preference.CheckBoxPreference batteryLowHitPref;
    private android.preference.CheckBoxPreference batteryFullNotificationPref;


    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName(
                "settings");
        addPreferencesFromResource(R.xml.settings_advanced);
        // 更新标题栏
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getResources().getString(
                com.nd.hilauncherdev.R.string.settings_advanced_title));
        headerView.setGoBackListener(new AdvancedBackListener(this));

        // 移到桌面项
        Preference movePre = findPreference("settings_advanced_move_home");
        movePre.setSummary(String.format(
                getString(com.nd.hilauncherdev.R.string.settings_advanced_move_to_home_top),
                getString(R.string.app_name)));
        movePre.setOnPreferenceClickListener(this);

        // 默认应用项
        Preference defaultAppPre = findPreference("settings_advanced_default_app");
        defaultAppPre.setOnPreferenceClickListener(this);

        // The checked state comes from SettingsPrefs under "SettingBatteryFullNotificationSwitch"
        // and defaults to true when nothing is stored. It does not come from the "settings" file.
        this.batteryFullNotificationPref = (android.preference.CheckBoxPreference) findPreference("settings_communicate_battery_full_notification");
        this.batteryFullNotificationPref.setChecked(SettingsPrefs.getInstance(this).getPreferences(this).getBoolean("SettingBatteryFullNotificationSwitch",true));
        this.batteryFullNotificationPref.setOnPreferenceChangeListener(this);

        this.batteryLowHitPref = (android.preference.CheckBoxPreference) findPreference("settings_communicate_battery_lowhit");
        // Low-battery hint state comes from SettingsPrefs under "SettingLowhit" and also defaults
        // to true.
        this.batteryLowHitPref.setChecked(SettingsPrefs.getInstance(this).getPreferences(this).getBoolean("SettingLowhit", true));
        this.batteryLowHitPref.setOnPreferenceChangeListener(this);

        // 消息中心项
        messageTipsPref = findPreference("settings_message_tips");
        messageTipsPref.setOnPreferenceClickListener(this);

        know91Pref = (CheckBoxPreference)findPreference("settings_advanved_91_know");
        // setChecked does not fire the change listener, so setting the initial state here has no
        // side effects.
        know91Pref.setChecked(SettingsPreferences.getInstance2().isAdvanced91Know());
		know91Pref.setOnPreferenceChangeListener(this);

        // The title is the settings_advanced_91 format filled with a string fetched by its numeric
        // resource id.
        know91Pref.setTitle(String.format(getString(R.string.settings_advanced_91),
                getString(2131297904)));

        if (LauncherUtils.isAdsHidden(this)){
        	PreferenceCategory category = (PreferenceCategory) findPreference("settings_communicate");
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // This branch returns at once, so unlike the other rows it does not pass through
        // super.onPreferenceClick.
        if ("settings_advanced_move_home"
                .equals(preference.getKey())) {
            MoveDeskNotifier.launchMoveDeskItemPre(this, false);
            return true;
        } else if ("settings_advanced_default_app".equals(preference
                .getKey())) {
            // AppManagerMainActivity is opened with the target class name passed as an extra,
            // rather than the target being started directly.
            Intent intent = new Intent(this, AppManagerMainActivity.class);
            intent.putExtra(
                    "pluginLoaderActivity.MainClassName",
                    "com.nd.hilauncherdev.myphone.appmanager.AppDefaultSettingActivity");
            startActivity(intent);
        } else if ("settings_message_tips".equals(preference.getKey())) {
        	String NOTIFICATION_PLUGIN_APP_PKG = UnreadBadgeManager.NOTIFICATION_PROVIDER_PACKAGE;
        	// If the notification provider package is installed, its MainActivity (package name
        	// plus ".MainActivity") opens and the phone and MMS communicate flags are cleared.
        	// Otherwise the built-in NotificationSettingsActivity opens.
        	if(PackageUtils.isAppInstalled(this, NOTIFICATION_PLUGIN_APP_PKG)){
	            Intent intent = new Intent();
	            intent.setClassName(NOTIFICATION_PLUGIN_APP_PKG, NOTIFICATION_PLUGIN_APP_PKG + ".MainActivity");
	            ActivityUtils.startActivitySafely(this, intent);
        		SettingsPreferences.getInstance2().setCommunicatePhone(false);
    	        SettingsPreferences.getInstance2().setCommunicateMms(false);
        	}else{
        		ActivityUtils.startActivitySafely(this, new Intent(this, NotificationSettingsActivity.class));
        	}
        }
        
        // The base class dismisses a prompt if the row is a PromptHost and returns true.
        return super.onPreferenceClick(preference);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!LauncherUtils.isAdsHidden(this)){
        }
    }
    
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // The battery branches ignore newValue and write the negation of the stored value,
        // committed at once. For example, with nothing stored the read gives true, so false is
        // written, which matches unchecking a box that was shown checked. This only works while
        // the store and the checkbox agree.
        if ("settings_communicate_battery_full_notification".equals(key)) {
            boolean checked = SettingsPrefs.getInstance(this).getBoolean("SettingBatteryFullNotificationSwitch", true);
            SettingsPrefs.getInstance(this).getPreferences(this).edit().putBoolean("SettingBatteryFullNotificationSwitch",!checked).commit();
        }else if("settings_communicate_battery_lowhit".equals(key)){
            boolean value = !SettingsPrefs.getInstance(this).getBoolean("SettingLowhit", true);
            SettingsPrefs.getInstance(this).getPreferences(this).edit().putBoolean("SettingLowhit", value).commit();
        }else if("settings_advanved_91_know".equals(key)){
			// newValue is a Boolean here because the row is a CheckBoxPreference. The value is
			// saved before any analytics call.
			SettingsPreferences.getInstance2().setAdvanced91Know((Boolean)newValue);
			// The event is sent only while a launcher instance is held. The value "4" is sent when
			// the toggle turns on and "3" when it turns off.
			if(LauncherImageUtil.getLauncher() != null)
			{
				if((Boolean)newValue)
				{
					HiAnalytics.submitEvent(LauncherImageUtil.getLauncher(),
							65000305, "4");
				} else {
					HiAnalytics.submitEvent(LauncherImageUtil.getLauncher(),
							65000305, "3");
				}
			}
		} else if ("settings_income_tips".equals(key)) {
			
		}
        // Returning true lets every checkbox accept its new value and persist it into the
        // "settings" file as well.
        return true;
    }
}
