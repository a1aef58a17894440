package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Quick navigation settings: whether the navigation screen is shown, and whether back returns from it.
 */
public class NavigationSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

    /**
     * Same order as the other settings screens: request the title feature, call super, choose the
     * preference file, inflate, then set the title layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings_navigation);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, com.nd.hilauncherdev.R.layout.custom_title);
        HeaderView headerView = (HeaderView) findViewById(com.nd.hilauncherdev.R.id.headerview);
        headerView.setTitle(getString(R.string.settings_navigation_title));
        headerView.setGoBackListener(new NavigationSettingsFinishListener(this));
        findPreference("settings_screen_navigation_view").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        boolean value = ((Boolean) newValue).booleanValue();
        if ("settings_screen_navigation_view".equals(key)) {
            SettingsPreference.getInstance().setShowNavigationView(value);
        }
        return true;
    }
}
