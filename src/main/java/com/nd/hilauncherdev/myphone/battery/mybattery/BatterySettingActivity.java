/*
 * Battery settings screen built from R.xml.mybattery_settings and stored in the "intelligent_set"
 * preferences file. onCreate sets up the custom title, then prunes preferences, attaches listeners
 * and fills in current state. The order matters because the later steps use the fields that
 * initPreferences assigns. Clicks open the lock-screen, whitelist and low-battery sub-screens.
 * onActivityResult takes the count the whitelist screen returns and stores a picked ringtone's
 * title and URI in SettingsPrefs.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.CleanLockManager;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.settings.PromptPreferenceCategory;

import java.net.URLDecoder;
import java.util.Map;

public class BatterySettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	
    public static final int REQUEST_CLEAN_LOCK = 1001;
    public static final int REQUEST_RINGTONE = 1003;
	
	/**
	 * If any of these packages is installed, the lock-screen energy-saving entry is removed.
	 */
	private String[] lockPackages = new String[]{
			"cn.com.nd.s",
			"com.nd.android.pandalock",
	};
	
	private Preference energySavingPref;
	private Preference whitelistPref;
	private Preference lowBatteryPref;
	private CheckBoxPreference completeRemindPref;	
	
	private Preference ringtonePref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content exists, so this precedes
        // addPreferencesFromResource.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		// Set before the XML is loaded so the preferences read and write this file.
		getPreferenceManager().setSharedPreferencesName("intelligent_set");
		
		addPreferencesFromResource(R.xml.mybattery_settings);		
		
		
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.layout_commontitle);

        HeaderView header = (HeaderView) findViewById(R.id.ability_button_header);
        header.setTitle(getResources().getString(R.string.battery_save_setting_title));        
        header.setGoBackListener(new SettingGoBackListener(this));
		
		initPreferences();
		bindListeners();
		refreshState();
	}
	
	private void initPreferences() {
		energySavingPref = findPreference("settings_lockscreen_energysaving");
		//至少安装了一个锁屏应用时，移除相关节点 
        if(!noLockAppInstalled(this)){
            PreferenceScreen p = (PreferenceScreen)getPreferenceScreen(); 
            // The cast expects the screen's first child to be a PromptPreferenceCategory that
            // holds the energy-saving entry.
            PromptPreferenceCategory category = (PromptPreferenceCategory)(p.getPreference(0));
            category.removePreference(energySavingPref);
        }
        
		whitelistPref = findPreference("settings_storage_clean_whitelist");
        lowBatteryPref = findPreference("settings_low_battery_remind");
		completeRemindPref = (CheckBoxPreference)findPreference("settings_electricize_complete_remind");
		
		PreferenceScreen p = (PreferenceScreen)getPreferenceScreen(); 
        PromptPreferenceCategory category = (PromptPreferenceCategory)(p.getPreference(1));
        // The ringtone selection entry is always removed from the second category.
        category.removePreference(findPreference("settings_electricize_complete_ringtone_selection"));
	}
	
	/**
	 * 判断是否安装任意的锁屏应用
	 * @return   true 没有任何安装 false 至少安装一个
	 */
	private boolean noLockAppInstalled(Context context){
		// Returns false at the first installed match, and true only if none is installed.
		for(int ii=0; ii<lockPackages.length; ii++){
			if(PackageUtils.isAppInstalled(context, lockPackages[ii])){
				return false;
			}
		}
		return true;
	}
	
	private void bindListeners() {
		energySavingPref.setOnPreferenceClickListener(this);
		whitelistPref.setOnPreferenceClickListener(this);

		lowBatteryPref.setOnPreferenceClickListener(this);
		
		completeRemindPref.setOnPreferenceChangeListener(this);
	}
	
	private void refreshState() {
		CleanLockManager rcLockManager = CleanLockManager.getInstance(this);
		Map<String, ?> lockMap = rcLockManager.getLockedApps();
	    // A null lock map counts as zero whitelisted apps.
	    if (lockMap != null) {
			updateWhitelistSummary(lockMap.size());
	    }else{
			updateWhitelistSummary(0);
	    }
		
		// The checkbox mirrors SettingsPrefs, not the value saved in the preferences file.
		completeRemindPref.setChecked(SettingsPrefs.getInstance(this).isFullNotificationEnabled());
	}

	
    private void updateWhitelistSummary(int whitelistNum) {
    	// For example, 3 is formatted into the summary string, while 0 or less shows the
    	// no-whitelist text.
    	if (whitelistNum > 0) {
    		String summary = getResources().getString(
    				R.string.battery_save_setting_storage_whitelist_summary);
    		whitelistPref.setSummary(String.format(summary, whitelistNum));
    	} else {
    		whitelistPref.setSummary(R.string.battery_save_setting_storage_not_whitelist_summary);
    	}
    }
	
	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {
		String key = preference.getKey();
		
		if ("settings_electricize_complete_remind".equals(key)) {
			// Flips the stored flag instead of reading newValue. Returning true lets the framework
			// apply and persist the change as well.
			boolean isVisible = SettingsPrefs.getInstance(this).isFullNotificationEnabled();
			completeRemindPref.setChecked(!isVisible);
			SettingsPrefs.getInstance(BatterySettingActivity.this).setFullNotificationEnabled(!isVisible);
		} 
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		
		if ("settings_lockscreen_energysaving".equals(key)) {
			Intent i = new Intent();
			i.setClass(BatterySettingActivity.this,BatterySettingLockActivity.class);
			startActivity(i);
		} else if ("settings_storage_clean_whitelist".equals(key)) {		
			Intent i = new Intent();
			i.setClass(BatterySettingActivity.this,CleanLockActivity.class);
			// Started for a result so the whitelist summary can be refreshed from the returned
			// count.
			startActivityForResult(i, REQUEST_CLEAN_LOCK);
		} else if ("settings_low_battery_remind".equals(key)) {
			Intent i = new Intent();
			i.setClass(BatterySettingActivity.this,BatterySettingLowHitActivity.class);
			startActivity(i);
		} 
			
		return true;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled or failed results leave everything unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		case REQUEST_CLEAN_LOCK:
			// A missing lock_num extra reads as 0, which shows the no-whitelist summary.
			updateWhitelistSummary(data.getIntExtra("lock_num", 0));
			break;
		case REQUEST_RINGTONE:
			// 保存铃声URL和铃声名称
			Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			if (uri != null) {
				Ringtone rt = RingtoneManager.getRingtone(BatterySettingActivity.this, uri);
				String title = rt.getTitle(BatterySettingActivity.this);
				// When the ringtone has no title, the last URI path segment is used instead.
				if(title == null || title.length()==0){
					title = extractFileName(uri.toString());
				}
				SettingsPrefs.getInstance(this).putString2("SettingLowhitVibrateAndRingTitle",title);
				SettingsPrefs.getInstance(this).putString2("SettingLowhitVibrateAndRingUriToString",uri.toString());
			}
			break;
		}
		
	}
    
	/**
	 * Returns the URL-decoded text after the last slash, so "a/b%20c" gives "b c". Null, empty,
	 * slash-free or slash-ending input gives an empty string.
	 */
	private String extractFileName(String uriStr) {
		if (uriStr == null || uriStr.length() == 0) {
			return "";
		}
		
		String ret = "";
		
		int idx = uriStr.lastIndexOf("/");
		if (idx != -1 && idx != uriStr.length()-1 ) {
			ret = URLDecoder.decode(uriStr.substring(idx+1, uriStr.length()));
		}
		
		return ret;
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Rejects every fragment name, so no fragment can be shown through this activity's intent
		// extras.
		return false;
	}
}
