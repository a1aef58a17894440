package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Status bar settings: whether the launcher shows the status bar, and whether it is translucent.
 */
public class StatusBarSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Same order as the other settings screens: request the title feature, call super, choose the
     * preference file, inflate, then set the title layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_status_bar);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getString(R.string.settings_status_bar_title));
        headerView.setGoBackListener(new StatusBarFinishListener(this));
        findPreference("settings_personal_status_bar_switch").setOnPreferenceChangeListener(this);
        findPreference("settings_translucent_statusbar").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        boolean value = ((Boolean) newValue).booleanValue();
        if ("settings_personal_status_bar_switch".equals(key)) {
            SettingsPreference.getInstance().setShowStatusBar(value);
        } else if ("settings_translucent_statusbar".equals(key)) {
            SettingsPreference.getInstance().setTranslucentStatusBar(value);
        }
        return true;
    }
}
