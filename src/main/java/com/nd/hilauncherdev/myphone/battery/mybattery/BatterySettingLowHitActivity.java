/*
 * A preference screen, stored in the "intelligent_set" shared preferences, for low-battery
 * reminders and automatic energy saving. onCreate loads the preference XML, then finds the five
 * preferences, binds this activity as their listener and fills check states and summaries from
 * SettingsPrefs, in that order. Checkbox changes flip the flag stored in SettingsPrefs rather than
 * reading the new value. Clicks on the trigger level, the switch level and the mode open
 * PatternDialogs dialogs, each with a callback that receives this activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternDialogs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

public class BatterySettingLowHitActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private CheckBoxPreference lowBatteryRemindPref;
    Preference triggerValuePref;
    CheckBoxPreference autoEnergySavingPref;
    Preference powerBelowPref;
    Preference enableModePref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A custom title has to be requested before any content is set, so this runs before
        // super.onCreate and addPreferencesFromResource; setFeatureInt below then supplies the
        // title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // The file name must be set before the XML is loaded, so that the preferences read and
        // write that file and not the default one.
        getPreferenceManager().setSharedPreferencesName("intelligent_set");
        addPreferencesFromResource(2131099654);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2130903382);
        HeaderView headerView = (HeaderView) findViewById(2131165440);
        headerView.setTitle(getResources().getString(2131296977));
        headerView.setGoBackListener(new GoBackListener(this));
        findPreferences();
        bindListeners();
        refreshSummaries();
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name passed in a launch intent; this screen shows
        // only the preference list loaded in onCreate.
        return false;
    }

    private void findPreferences() {
        // The casts require these two keys to be checkbox preferences in the XML; a key missing
        // from the XML yields null, and bindListeners would then throw.
        lowBatteryRemindPref = (CheckBoxPreference) findPreference("settings_low_battery_remind_switch");
        triggerValuePref = findPreference("settings_low_battery_trigger_value");
        autoEnergySavingPref = (CheckBoxPreference) findPreference("settings_low_battery_auto_energysaving");
        powerBelowPref = findPreference("settings_power_below");
        enableModePref = findPreference("settings_enable_mode");
    }

    private void bindListeners() {
        lowBatteryRemindPref.setOnPreferenceChangeListener(this);
        triggerValuePref.setOnPreferenceClickListener(this);
        autoEnergySavingPref.setOnPreferenceChangeListener(this);
        powerBelowPref.setOnPreferenceClickListener(this);
        enableModePref.setOnPreferenceClickListener(this);
    }

    private void refreshSummaries() {
        lowBatteryRemindPref.setChecked(SettingsPrefs.getInstance(this).isLowhit());
        triggerValuePref.setSummary(SettingsPrefs.getInstance(this).getLowhitValue());
        autoEnergySavingPref.setChecked(SettingsPrefs.getInstance(this).isLowhitSwitch());
        // With nothing stored, the default of 20 for "LowhitSwitchValue" becomes "20%" and is
        // substituted into the format string.
        autoEnergySavingPref.setSummary(String.format(getString(2131296967),
                SettingsPrefs.getInstance(this).getInt("LowhitSwitchValue", 20) + "%"));
        powerBelowPref.setSummary(SettingsPrefs.getInstance(this).getLowhitSwitchValue());

        int lowhitSwitchMode = SettingsPrefs.getInstance(this).getLowhitSwitchMode();
        Pattern pattern = PatternManager.getInstance(this).getPattern(lowhitSwitchMode);
        // No pattern may match the stored mode; the summary is then left as the XML set it.
        if (pattern != null) {
            enableModePref.setSummary(pattern.locName + "");
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Both checkbox branches ignore newValue and negate the stored flag, so the screen and
        // SettingsPrefs stay in step as long as they agree beforehand; returning true lets the
        // preference keep its own change.
        String key = preference.getKey();
        boolean isChecked = false;
        if ("settings_low_battery_remind_switch".equals(key)) {
            isChecked = !SettingsPrefs.getInstance(this).isLowhit();
            SettingsPrefs.getInstance(this).setLowhit(isChecked);
            lowBatteryRemindPref.setChecked(isChecked);
        } else if ("settings_low_battery_auto_energysaving".equals(key)) {
            isChecked = !SettingsPrefs.getInstance(this).isLowhitSwitch();
            SettingsPrefs.getInstance(this).setLowhitSwitch(isChecked);
            autoEnergySavingPref.setChecked(isChecked);
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if ("settings_low_battery_trigger_value".equals(key)) {
            LowHitValueCallback lowHitValueCallback = new LowHitValueCallback(this);
            // The dialogs start from the stored values, or from the defaults 30, 20 and 1 (mode)
            // when a key is absent.
            PatternDialogs.showBrightnessDialog(this, SettingsPrefs.getInstance(this).getInt("SettingLowhitValue", 30),
                    lowHitValueCallback);
        } else if ("settings_power_below".equals(key)) {
            LowHitSummaryCallback lowHitSummaryCallback = new LowHitSummaryCallback(this);
            PatternDialogs.showBrightnessDialog(this, SettingsPrefs.getInstance(this).getInt("LowhitSwitchValue", 20),
                    lowHitSummaryCallback);
        } else if ("settings_enable_mode".equals(key)) {
            LowHitStateCallback lowHitStateCallback = new LowHitStateCallback(this);
            PatternDialogs.showPatternSelectDialog(this, SettingsPrefs.getInstance(this).getInt("lowhitSwitchMode", 1),
                    lowHitStateCallback);
        }
        // True marks the click as handled for every key, including keys that match no branch.
        return true;
    }
}
