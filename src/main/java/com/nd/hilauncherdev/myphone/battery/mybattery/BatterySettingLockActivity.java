/*
 * Lock-screen sub-screen with two checkboxes, keyed settings_lock_clean_storage and
 * settings_lock_close_wifi_autosynchro, stored in the "intelligent_set" file. Their checked state
 * is loaded from SettingsPrefs. Each change flips the matching SettingsPrefs flag and sets the box
 * to match.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

public class BatterySettingLockActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	
	private CheckBoxPreference cleanStoragePref;
	private CheckBoxPreference closeWifiPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Requested before addPreferencesFromResource creates content, as window features require.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		// Set before the XML is loaded so both checkboxes persist to this file.
		getPreferenceManager().setSharedPreferencesName("intelligent_set");
		
		addPreferencesFromResource(R.xml.mybattery_settings_lock);		
		
		
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_commontitle);

        HeaderView header = (HeaderView) findViewById(R.id.ability_button_header);
        header.setTitle(getResources().getString(R.string.battery_save_setting_lockscreen_energysaving_title));        
        header.setGoBackListener(new LockGoBackListener2(this));
		
		initPreferences();
	}
	
	private void initPreferences() {
		
		cleanStoragePref = (CheckBoxPreference)findPreference("settings_lock_clean_storage");
		closeWifiPref = (CheckBoxPreference)findPreference("settings_lock_close_wifi_autosynchro");
		
		// Initial state comes from SettingsPrefs rather than the values the preferences stored
		// themselves.
		cleanStoragePref.setChecked(SettingsPrefs.getInstance(this).isLockMemory());
		closeWifiPref.setChecked(SettingsPrefs.getInstance(this).isLockWifi());
		
		cleanStoragePref.setOnPreferenceChangeListener(this);
		closeWifiPref.setOnPreferenceChangeListener(this);

	}

	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {
		String key = preference.getKey();
		
		if ("settings_lock_clean_storage".equals(key)) {
			// The new state is the negated stored flag, not newValue. Returning true also lets the
			// framework persist the change.
			boolean isSelect = !SettingsPrefs.getInstance(BatterySettingLockActivity.this).isLockMemory();
			SettingsPrefs.getInstance(BatterySettingLockActivity.this).setLockMemory(isSelect);
			
			cleanStoragePref.setChecked(isSelect);
		} else if ("settings_lock_close_wifi_autosynchro".equals(key)) {
			boolean isSelect = !SettingsPrefs.getInstance(BatterySettingLockActivity.this).isLockWifi();
			SettingsPrefs.getInstance(BatterySettingLockActivity.this).setLockWifi(isSelect);
			
			closeWifiPref.setChecked(isSelect);
		} 
		
		return true;
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Rejects every fragment name, so none can be loaded through intent extras.
		return false;
	}


}
