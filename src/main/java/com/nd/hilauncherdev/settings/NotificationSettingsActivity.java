package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Notification settings: the missed call and unread message badges.
 */
public class NotificationSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Same order as the other settings screens: request the title feature, call super, choose the
     * preference file, inflate, then set the title layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_notification);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getString(R.string.settings_notification_title));
        headerView.setGoBackListener(new NotificationSettingsFinishListener(this));
        findPreference("settings_communicate_phone").setOnPreferenceChangeListener(this);
        findPreference("settings_communicate_mms").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        boolean value = ((Boolean) newValue).booleanValue();
        if ("settings_communicate_phone".equals(key)) {
            SettingsPreferences.getInstance2().setCommunicatePhone(value);
        } else if ("settings_communicate_mms".equals(key)) {
            SettingsPreferences.getInstance2().setCommunicateMms(value);
        }
        return true;
    }
}
