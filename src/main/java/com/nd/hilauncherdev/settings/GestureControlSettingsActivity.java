/*
 * Settings screen where the user chooses what the swipe-up, swipe-down and double swipe-down
 * gestures do, plus a double-click switch. Each gesture keeps an action index (the ACTION_
 * constants) and, for actions 1 to 3, an app or shortcut target in SettingsPreferences. Its
 * summary is the entry at that index in a string array, with "->" and the target's title appended.
 * Clicking a gesture opens a picker dialog. Choices come back through onActivityResult; the three
 * pick codes first pass through processShortcut, which either stores the choice or starts a second
 * request whose result is then stored.
 */
package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.dialog.DialogBuilder;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.LauncherAppFacade;
import com.nd.hilauncherdev.launcher.LauncherPromoHelper;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.settings.adapter.SettingsAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * [设置页]手势任务
 *
 */
public class GestureControlSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener{

    /**
     * Each value is stored as a gesture's action and also used directly as the index into the
     * gesture entry string arrays, so their order has to match those arrays.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_LAUNCH_APP = 1;
    public static final int ACTION_OPEN_APP = 2;
    public static final int ACTION_SHORTCUT = 3;
    public static final int ACTION_OTHER = 4;

    /**
     * Swipe-up requests: the pick code is routed through processShortcut, the app result is stored
     * as ACTION_LAUNCH_APP, and the shortcut result is stored as ACTION_SHORTCUT.
     */
    private static final int REQUEST_UP_PICK = 12;
    private static final int REQUEST_UP_APP_RESULT = 13;
    private static final int REQUEST_UP_SHORTCUT_RESULT = 14;

    /**
     * Swipe-down requests follow the same three-step pattern as swipe-up.
     */
    private static final int REQUEST_DOWN_PICK = 15;
    private static final int REQUEST_DOWN_APP_RESULT = 16;
    private static final int REQUEST_DOWN_SHORTCUT_RESULT = 17;

    /**
     * For the double swipe-down gesture, the pick step uses REQUEST_DOUBLE_SHORTCUT_RESULT and the
     * app step uses REQUEST_DOUBLE_ACTIVITY_RESULT. REQUEST_DOUBLE_PICK and
     * REQUEST_DOUBLE_APP_RESULT instead store an ACTION_OPEN_APP target for the up and down
     * gestures.
     */
    private static final int REQUEST_DOUBLE_PICK = 18;
    private static final int REQUEST_DOUBLE_APP_RESULT = 19;
    private static final int REQUEST_DOUBLE_SHORTCUT_RESULT = 20;
    private static final int REQUEST_DOUBLE_ACTIVITY_RESULT = 21;

    /**
     * REQUEST_DOUBLE_PICK_ALT carries the double swipe-down shortcut result;
     * REQUEST_DOUBLE_SHORTCUT_ALT stores an ACTION_OPEN_APP target for double swipe-down.
     */
    private static final int REQUEST_DOUBLE_PICK_ALT = 22;
    private static final int REQUEST_DOUBLE_SHORTCUT_ALT = 23;

    /**
     * Bound in initPreferences and updated whenever a result changes that gesture's stored action.
     */
    Preference upPreference;
    Preference downPreference;
    Preference doubleDownPreference;
    SettingsPreferences gestureSettings;
    CheckBoxPreference doubleClickPreference;

    /**
     * Replaced on every gesture click, so these three fields only describe the picker opened most
     * recently.
     */
    AppDialog pickerDialog;
    String [] entries;
    private SettingsAdapter optionAdapter;
    /**
     * Set true when turning double click on is refused because the icon ad is not dismissed;
     * initPreferences resets it to false in that same state.
     */
    boolean awaitingEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to come
        // before super.onCreate; requesting it later throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // The file name is set before the XML is loaded, so the inflated preferences read and
        // write the "settings" file.
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.gesturecontrol_settings);
        // The custom title layout is installed after content exists; only then can the header view
        // be found in it.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.window_title);
        HeaderView headerView = (HeaderView)findViewById(R.id.title);
        headerView.setTitle(getResources().getString(R.string.settings_personal_gesture_settings));
        headerView.setGoBackListener(new GestureControlFinishListener(this));
        initPreferences();
    }

    /**
     * Binds the three gesture preferences to this click listener, builds each summary from the
     * stored action and target, and then sets up or removes the double-click switch depending on
     * whether an icon ad exists.
     */
    private void initPreferences() {
        upPreference = findPreference("settings_personal_gesture_up");
        downPreference = findPreference("settings_personal_gesture_down");
        doubleDownPreference = findPreference("settings_personal_double_gesture_down");

        upPreference.setOnPreferenceClickListener(this);
        downPreference.setOnPreferenceClickListener(this);
        doubleDownPreference.setOnPreferenceClickListener(this);

        gestureSettings = SettingsPreferences.getInstance2();
        // These stored indexes are used unchecked as array indexes below, so each one has to lie
        // within its entry array.
        int up = gestureSettings.getGestureUp();
        int down = gestureSettings.getGestureDown();
        int doubleDown = gestureSettings.getDoubleGestureDown();

        String[] entries;
        // Any format specifier in the entry receives the launcher's app name. For example, up =
        // ACTION_LAUNCH_APP with a stored target titled "Camera" gives entry 1 followed by
        // "->Camera".
        String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries)[up], getString(R.string.app_name));

        // Only actions 1 to 3 have a target. Actions 0 and 4, or a missing target, leave the plain
        // entry as the summary.
        switch (up) {
        case ACTION_LAUNCH_APP:
        case ACTION_OPEN_APP:
        case ACTION_SHORTCUT:
            if (gestureSettings.getGestureUpApp() != null){
                summary = summary + "->" + gestureSettings.getGestureUpApp().title;
            }
            break;
        default:
            break;
        }
        upPreference.setSummary(summary);

        summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries2)[down], getString(R.string.app_name));

        switch (down) {
        case ACTION_LAUNCH_APP:
        case ACTION_OPEN_APP:
        case ACTION_SHORTCUT:
            if (gestureSettings.getGestureDownApp() != null) {
                summary = summary + "->" + gestureSettings.getGestureDownApp().title;
            }
            break;
        default:
            break;
        }
        downPreference.setSummary(summary);

        // With the new layout the last double-gesture entry is dropped: an array of n entries
        // keeps only its first n-1. The picker dialog trims the same way.
        if (LauncherImageUtil.shouldUseNewLayout()){
            entries = Arrays.copyOf(getResources().getStringArray(R.array.pref_personal_double_gesture_entries), getResources().getStringArray(R.array.pref_personal_double_gesture_entries).length - 1);
        }else{
            entries = getResources().getStringArray(R.array.pref_personal_double_gesture_entries);
        }
        summary = String.format(entries[doubleDown], getString(R.string.app_name));
        
        switch (doubleDown) {
        case ACTION_LAUNCH_APP:
        case ACTION_OPEN_APP:
        case ACTION_SHORTCUT:
            if (gestureSettings.getDoubleGestureDownApp() != null) {
                summary = summary + "->" + gestureSettings.getDoubleGestureDownApp().title;
            }
            break;
        default:
            break;
        }
        doubleDownPreference.setSummary(summary);

        doubleClickPreference = (CheckBoxPreference)findPreference("settings_personal_gesture_double_click");
        // With an icon ad, changes go through onPreferenceChange. While the ad is not dismissed,
        // the switch and the stored setting are forced off.
        if (LauncherPromoHelper.hasIconAd()){
            doubleClickPreference.setOnPreferenceChangeListener(this);
            if (!LauncherPromoHelper.isIconAdDismissed(this.getActivityContext())) {
                doubleClickPreference.setChecked(false);
                gestureSettings.setGestureDoubleClick(false);
                awaitingEnable = false;
            }

            // Package broadcasts carry package: URIs, so the filter needs the "package" scheme to
            // match them at all.
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            this.getActivityContext().registerReceiver(packageReceiver, filter);
        }else{
            // Without an icon ad, the switch is taken off the screen and the setting is forced
            // false, so it cannot stay on from an earlier run.
            PreferenceScreen preferenceScreen = (PreferenceScreen)findPreference("settings_personal_gesture_layout");
            preferenceScreen.removePreference(doubleClickPreference);

            gestureSettings.setGestureDoubleClick(false);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RelativeLayout dialog;
        String key = preference.getKey();
        if ("settings_personal_gesture_up".equals(key)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            dialog = (RelativeLayout) inflater.inflate(R.layout.dialog_preference, null);
            ListView lv = (ListView) dialog.findViewById(R.id.listview);
            Button button = (Button) dialog.findViewById(R.id.dismiss);
            button.setOnClickListener(new GestureControlDismissListener(this));

            entries = getResources().getStringArray(R.array.pref_personal_gesture_entries);
            for (int i = 0; i < entries.length; i++) {
                // Fills each entry's format specifier with the app name, matching how summaries
                // are built.
                entries[i] = String.format(entries[i], getString(R.string.app_name));
            }
            
            // All three pickers share this one values array.
            String[] values = getResources().getStringArray(R.array.pref_gesture_values);

            optionAdapter = new SettingsAdapter(this, entries, values, 
                    R.layout.gesture_option_item, "settings_personal_gesture_up");
            lv.setAdapter(optionAdapter);

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.personal_gesture_up);
            builder.setCustomView(dialog);
            pickerDialog = builder.create();
            
            optionAdapter.showDialog(pickerDialog,
                    this , null,
                    Integer.valueOf(286));
            // The item listener is attached after the dialog is created and shown through the
            // adapter.
            lv.setOnItemClickListener(new GestureItemClickListener(this, this, key));
        } else if ("settings_personal_gesture_down".equals(key)) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            dialog = (RelativeLayout) inflater.inflate(R.layout.dialog_preference, null);
            ListView lv = (ListView) dialog.findViewById(R.id.listview);
            Button button = (Button) dialog.findViewById(R.id.dismiss);
            button.setOnClickListener(new GestureDismissClickListener(this));

            entries = getResources().getStringArray(R.array.pref_personal_gesture_entries2);
            for (int i = 0; i < entries.length; i++) {
                entries[i] = String.format(entries[i], getString(R.string.app_name));
            }
            
            String[] values = getResources().getStringArray(R.array.pref_gesture_values);
            optionAdapter = new SettingsAdapter(this, entries, values, R.layout.gesture_option_item, "settings_personal_gesture_down");
            lv.setAdapter(optionAdapter);

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.personal_gesture_down);
            builder.setCustomView(dialog);
            pickerDialog = builder.create();

            optionAdapter.showDialog(pickerDialog, this, null, Integer.valueOf(286));
            lv.setOnItemClickListener(new GestureItemClickListener(this, this, key));
        } else if ("settings_personal_double_gesture_down".equals(key)) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            dialog = (RelativeLayout)inflater.inflate(R.layout.dialog_preference, null);
            ListView lv = (ListView)dialog.findViewById(R.id.listview);
            Button button = (Button)dialog.findViewById(R.id.dismiss);
            button.setOnClickListener(new GestureCancelClickListener(this));

            entries = getResources().getStringArray(R.array.pref_personal_double_gesture_entries);
            for (int i = 0; i < entries.length; i++) {
                entries[i] = String.format(entries[i], getString(R.string.app_name));
            }
            // The entries are trimmed after formatting, so the dialog lists the same options that
            // initPreferences allows for this gesture's summary.
            if (LauncherImageUtil.shouldUseNewLayout()){
                entries = Arrays.copyOf(entries, entries.length - 1);
            }
            
            String[] values = getResources().getStringArray(R.array.pref_gesture_values);
            optionAdapter = new SettingsAdapter(this, entries, values, R.layout.gesture_option_item, "settings_personal_double_gesture_down");
            lv.setAdapter(optionAdapter);

            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.personal_double_gesture_down);
            builder.setCustomView(dialog);
            pickerDialog = builder.create();

            optionAdapter.showDialog(pickerDialog, this, null, Integer.valueOf(286));
            lv.setOnItemClickListener(new GestureItemClickListener(this, this, key));
        }

        // The result of the superclass handler is returned for every key, including the three
        // handled here.
        return super.onPreferenceClick(preference);
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if ("settings_personal_gesture_double_click".equals(key)) {
            if ((Boolean)newValue) {
                if(!LauncherPromoHelper.isIconAdDismissed(this.getActivityContext())){
                    LauncherPromoHelper.showSizeTip(this.getActivityContext());
                    awaitingEnable = true;
                    return false;
                }
                gestureSettings.setGestureDoubleClick(true);
            }else{
                gestureSettings.setGestureDoubleClick(false);
            }
        } 

        return true;
    }

    /**
     * Receives package added and removed broadcasts.
     */    
    private  BroadcastReceiver packageReceiver = new GesturePackageChangeReceiver(this);

    @Override
    protected void onDestroy(){
        // Unregistering uses the same hasIconAd test as registering in initPreferences. The two
        // calls stay paired only while that test gives the same answer.
        super.onDestroy();
        if (LauncherPromoHelper.hasIconAd()){
            this.getActivityContext().unregisterReceiver(packageReceiver);
        }
    }

    /**
     * Returns this activity itself, for calls that need a Context.
     */
    protected Context getActivityContext(){
        return GestureControlSettingsActivity.this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_UP_PICK:
                case REQUEST_DOWN_PICK:
                // The three pick codes go to processShortcut, which either stores the choice or
                // starts the follow-up request.
                case REQUEST_DOUBLE_SHORTCUT_RESULT: {
                    processShortcut(data, requestCode);
                    break;
                }
                // Stores the first picked app as the up gesture's target, sets the action to
                // ACTION_LAUNCH_APP and rebuilds the summary from entry 1.
                case REQUEST_UP_APP_RESULT: {
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = getPickedApps(data);
                    // A missing or empty result leaves the previous choice in place.
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    gestureSettings.setGestureUpApp(appInfo);
                    SettingsPreferences.getInstance2().setGestureUp(ACTION_LAUNCH_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries)[ACTION_LAUNCH_APP], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureUpApp().title;
                    upPreference.setSummary(summary);
                    break;
                }
                case REQUEST_UP_SHORTCUT_RESULT: {
                    // The shortcut intent and name from the standard shortcut extras are wrapped
                    // in an AppInfo, so the title shows in the summary.
                    Intent shortcutIntent = (Intent)data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    // 3 equals ACTION_SHORTCUT and serves as both the stored action and the entry
                    // index.
                    int i = 3;
                    AppInfo appInfo = new AppInfo();
                    appInfo.intent = shortcutIntent;
                    appInfo.title = shortcutName;
                    SerializableAppInfo appInfo2 = new SerializableAppInfo(appInfo);
                    gestureSettings.setGestureUpApp(appInfo2);
                    SettingsPreferences.getInstance2().setGestureUp(i);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries)[i], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureUpApp().title;
                    upPreference.setSummary(summary);
                    break;
                }
                // Same flow as the up app result, written to the down gesture and the second entry
                // array.
                case REQUEST_DOWN_APP_RESULT:{
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = getPickedApps(data);
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    gestureSettings.setGestureDownApp(appInfo);
                    SettingsPreferences.getInstance2().setGestureDown(ACTION_LAUNCH_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries2)[ACTION_LAUNCH_APP], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureDownApp().title;
                    downPreference.setSummary(summary);
                    break;
                }
                // Same shortcut flow as for up, stored on the down gesture with action 3.
                case REQUEST_DOWN_SHORTCUT_RESULT: {
                    Intent shortcutIntent = (Intent)data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    int i = 3;
                    AppInfo appInfo = new AppInfo();
                    appInfo.intent = shortcutIntent;
                    appInfo.title = shortcutName;
                    SerializableAppInfo appInfo2 = new SerializableAppInfo(appInfo);
                    gestureSettings.setGestureDownApp(appInfo2);
                    SettingsPreferences.getInstance2().setGestureDown(i);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries2)[i], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureDownApp().title;
                    downPreference.setSummary(summary);
                    break;
                }
                // Looks the picked title up among the launcher's own items with findItem, then
                // stores that item as the up gesture's ACTION_OPEN_APP target. The title string is
                // the only lookup key.
                case REQUEST_DOUBLE_PICK:{
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    AppInfo appInfo2 = LauncherAppFacade.findItem(GestureControlSettingsActivity.this, appInfo.title.toString());
                    gestureSettings.setGestureUpApp(new SerializableAppInfo(appInfo2));
                    SettingsPreferences.getInstance2().setGestureUp(ACTION_OPEN_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries)[ACTION_OPEN_APP], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureUpApp().title;
                    upPreference.setSummary(summary);

                    break;
                }
                // Same lookup as the case above, stored on the down gesture.
                case REQUEST_DOUBLE_APP_RESULT:{
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    AppInfo appInfo2 = LauncherAppFacade.findItem(GestureControlSettingsActivity.this, appInfo.title.toString());
                    gestureSettings.setGestureDownApp(new SerializableAppInfo(appInfo2));
                    SettingsPreferences.getInstance2().setGestureDown(ACTION_OPEN_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries2)[ACTION_OPEN_APP], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getGestureDownApp().title;
                    downPreference.setSummary(summary);

                    break;
                }
                // Stores the app chosen from the activity picker as the double swipe-down target
                // with ACTION_LAUNCH_APP. The summary uses the untrimmed double-gesture array.
                case REQUEST_DOUBLE_ACTIVITY_RESULT:
                {
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = getPickedApps(data);
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    gestureSettings.setDoubleGestureDownApp(appInfo);
                    SettingsPreferences.getInstance2().setDoubleGestureDown(ACTION_LAUNCH_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_double_gesture_entries)[ACTION_LAUNCH_APP],
                            getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getDoubleGestureDownApp().title;
                    doubleDownPreference.setSummary(summary);
                    break;
                }
                // The double swipe-down shortcut result, built the same way as the up and down
                // shortcut cases and stored with action 3.
                case REQUEST_DOUBLE_PICK_ALT: {
                    Intent shortcutIntent = (Intent)data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    int i = 3;
                    AppInfo appInfo = new AppInfo();
                    appInfo.intent = shortcutIntent;
                    appInfo.title = shortcutName;
                    SerializableAppInfo appInfo2 = new SerializableAppInfo(appInfo);
                    gestureSettings.setDoubleGestureDownApp(appInfo2);
                    SettingsPreferences.getInstance2().setDoubleGestureDown(i);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_double_gesture_entries)[i], getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getDoubleGestureDownApp().title;
                    doubleDownPreference.setSummary(summary);
                    break;
                }
                // Finds the picked title with findItem and stores it as the double swipe-down
                // ACTION_OPEN_APP target.
                case REQUEST_DOUBLE_SHORTCUT_ALT: {
                    @SuppressWarnings("unchecked")
                    ArrayList<SerializableAppInfo> list = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
                    if(list == null || list.size() == 0){
                        break;
                    }
                    SerializableAppInfo appInfo = list.get(0);
                    AppInfo appInfo2 = LauncherAppFacade.findItem(GestureControlSettingsActivity.this, appInfo.title.toString());
                    gestureSettings.setDoubleGestureDownApp(new SerializableAppInfo(appInfo2));
                    SettingsPreferences.getInstance2().setDoubleGestureDown(ACTION_OPEN_APP);
                    String summary = String.format(getResources().getStringArray(R.array.pref_personal_double_gesture_entries)[ACTION_OPEN_APP],
                            getString(R.string.app_name));
                    summary = summary + "->" + gestureSettings.getDoubleGestureDownApp().title;
                    doubleDownPreference.setSummary(summary);
                    break;
                }
            }
        }
    }

    /**
     * Returns the "result" list, or a single entry built from the chosen activity intent.
     */
    @SuppressWarnings("unchecked")
    private ArrayList<SerializableAppInfo> getPickedApps(Intent data) {
        // Takes a ready "result" list if present. Otherwise, an intent naming a component, such as
        // the one an activity picker returns, is turned into a single entry.
        ArrayList<SerializableAppInfo> list = (ArrayList<SerializableAppInfo>) data.getSerializableExtra("result");
        if (list == null && data.getComponent() != null) {
            AppInfo appInfo = new AppInfo();
            appInfo.intent = data;
            // The title is the resolved activity's label; if the activity does not resolve, the
            // component's class name is used.
            ResolveInfo info = getPackageManager().resolveActivity(data, 0);
            appInfo.title = info != null ? info.loadLabel(getPackageManager()).toString() : data.getComponent().getClassName();
            list = new ArrayList<SerializableAppInfo>();
            list.add(new SerializableAppInfo(appInfo));
        }
        // Returns null when there is neither a list nor a component; every caller then breaks
        // without changing anything.
        return list;
    }

    /**
     * Chooses the next step for a pick result. If the name equals the launch-application label,
     * the system activity picker is opened. If the OneLevelSystemShortcut extra is set, the intent
     * is stored at once as ACTION_SHORTCUT. Otherwise the returned intent is started to create a
     * shortcut. Only the three pick codes are expected; any other code does nothing.
     */
    void processShortcut(Intent data, int requestCode) {
        String application = getResources().getString(R.string.gesturecontrol_launch_application);

        String shortcutName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        boolean oneLevelSystemShortcut = data.getBooleanExtra("OneLevelSystemShortcut", false);
        // Logs every call at error level.
        Log.e("####", "processShortcut /////////////////////// " + data.toString() + ", type = " + requestCode);
        Log.e("####", "applicationName = " + application);
        Log.e("####", "shortcutName = " + shortcutName);
        Log.e("####", "oneLevelSystemShortcut = " + oneLevelSystemShortcut);

        if (application != null && application.equals(shortcutName)) {
            // ACTION_PICK_ACTIVITY with a MAIN/LAUNCHER EXTRA_INTENT lists launchable activities.
            // The chosen one returns under the app-result code, where getPickedApps converts it.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
            switch (requestCode) {
                case REQUEST_UP_PICK: {

                    startActivityForResult(pickIntent, REQUEST_UP_APP_RESULT);
                    break;
                }
                case REQUEST_DOWN_PICK: {
                    startActivityForResult(pickIntent, REQUEST_DOWN_APP_RESULT);
                    break;
                }
                case REQUEST_DOUBLE_SHORTCUT_RESULT: {
                    startActivityForResult(pickIntent, REQUEST_DOUBLE_ACTIVITY_RESULT);
                    break;
                }
            }
        } else {
            if (oneLevelSystemShortcut) {
                // The whole returned intent becomes the stored target, and the title comes from
                // its "Title" extra instead of the shortcut name.
                Intent shortcutIntent = data;
                String Title = data.getStringExtra("Title");
                AppInfo appInfo = new AppInfo();
                appInfo.intent = shortcutIntent;
                appInfo.title = Title;
                SerializableAppInfo appInfo2 = new SerializableAppInfo(appInfo);
                Log.e("####", "shortcutName1 = " + Title);

                switch (requestCode) {
                    case REQUEST_UP_PICK: {
                        gestureSettings.setGestureUpApp(appInfo2);
                        SettingsPreferences.getInstance2().setGestureUp(ACTION_SHORTCUT);
                        String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries)[ACTION_SHORTCUT], getString(R.string.app_name));
                        summary = summary + "->" + gestureSettings.getGestureUpApp().title;
                        upPreference.setSummary(summary);
                        break;
                    }
                    case REQUEST_DOWN_PICK: {
                        gestureSettings.setGestureDownApp(appInfo2);
                        SettingsPreferences.getInstance2().setGestureDown(ACTION_SHORTCUT);
                        String summary = String.format(getResources().getStringArray(R.array.pref_personal_gesture_entries2)[ACTION_SHORTCUT], getString(R.string.app_name));
                        summary = summary + "->" + gestureSettings.getGestureDownApp().title;
                        downPreference.setSummary(summary);
                        break;
                    }
                    case REQUEST_DOUBLE_SHORTCUT_RESULT: {
                        gestureSettings.setDoubleGestureDownApp(appInfo2);
                        SettingsPreferences.getInstance2().setDoubleGestureDown(ACTION_SHORTCUT);
                        String summary = String.format(getResources().getStringArray(R.array.pref_personal_double_gesture_entries)[ACTION_SHORTCUT], getString(R.string.app_name));
                        summary = summary + "->" + gestureSettings.getDoubleGestureDownApp().title;
                        doubleDownPreference.setSummary(summary);
                        break;
                    }
                }
            } else {
                // The returned intent is started itself; its EXTRA_SHORTCUT_INTENT and
                // EXTRA_SHORTCUT_NAME come back under the matching shortcut result code.
                switch (requestCode) {
                    case REQUEST_UP_PICK: {
                        startActivityForResult(data, REQUEST_UP_SHORTCUT_RESULT);
                        break;
                    }
                    case REQUEST_DOWN_PICK: {
                        startActivityForResult(data, REQUEST_DOWN_SHORTCUT_RESULT);
                        break;
                    }
                    case REQUEST_DOUBLE_SHORTCUT_RESULT: {
                        startActivityForResult(data, REQUEST_DOUBLE_PICK_ALT);
                        break;
                    }
                }
            }
        }
    }

}
