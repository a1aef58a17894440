package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Screen layout settings: whether scrolling past the last screen wraps to the first.
 */
public class LauncherLayoutSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Same order as the other settings screens: request the title feature, call super, choose the
     * preference file, inflate, then set the title layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_launcher_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getString(R.string.settings_launcher_layout_title));
        headerView.setGoBackListener(new LauncherLayoutFinishListener(this));
        findPreference("settings_screen_rolling_cycle").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        boolean value = ((Boolean) newValue).booleanValue();
        if ("settings_screen_rolling_cycle".equals(key)) {
            SettingsPreference.getInstance().setScreenRollingCycle(value);
        }
        return true;
    }
}
