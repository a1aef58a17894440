/*
 * Builds the launcher's top-level settings screen from a preference resource stored in the
 * "settings" shared preferences, and routes taps on its entries to sub-screens, dialogs and
 * outside actions. onCreate loads the screen, installs the custom title bar and removes entries
 * whose features are off or unavailable. onResume asks the system which activity is the default
 * home and refreshes the two check boxes from that answer and from the charge-locker switch.
 * onPreferenceChange acts on toggles of those two boxes and reads the defaultHome field that
 * onResume fills, so the default-launcher toggle depends on onResume having run first.
 */
package com.nd.hilauncherdev.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.Window;

import com.dalneno.android.launcher91.chargelocker.battery.service.ChargeLockerBatteryService;
import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.chargelocker.keygrard.KeyGuardLocker;
import com.nd.hilauncherdev.datamodel.FeatureConfig;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.crop.CropImageActivity;
import com.nd.hilauncherdev.kitset.util.SystemUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.PrimeManager;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.scene.shop.SceneShopMainActivity;
import com.nd.hilauncherdev.settings.feedback.FeedbackDialog;

public class HomeSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * Sent only by the personal screen lock entry, and only when the outside package it targets is
	 * installed with versionCode above 381.
	 */
	public static final String ACTION_SCREEN_LOCK_SETTINGS="com.baidu.screenlock.settings.action.PANDAHOMEV6_LOCKSETTING";
	private Context context;
	private CheckBoxPreference defaultLauncherPref;
	private CheckBoxPreference chargingScreenSaverPref;
	/**
	 * Rebuilt on every onResume from a MAIN/HOME/DEFAULT intent, so its answer reflects any
	 * default chosen while the user was away from this screen.
	 */
	private com.nd.hilauncherdev.kitset.ActivityResolver homeResolver;
	/**
	 * May be null; each read checks for null before comparing its package name with this app's
	 * package.
	 */
	private ResolveInfo defaultHome;
	private static final int REQUEST_WALLPAPER_ROLLING = 20;

	AppDialog rateDialog;


	@Override
	@SuppressLint("StringFormatInvalid")
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call comes before
		// super.onCreate and addPreferencesFromResource, or Android throws.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		// Set before the resource is inflated so the preferences read and persist their values in
		// the "settings" file rather than the default one.
		this.getPreferenceManager().setSharedPreferencesName("settings");
		this.addPreferencesFromResource(2131099655);

		// Applied after content exists; the HeaderView looked up next lives inside this custom
		// title layout.
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2130903381);
		HeaderView headerview=(HeaderView)findViewById(2131165440);
		headerview.setTitle(getResources().getString(2131297360));
		headerview.setGoBackListener(new HomeSettingsCloseClickListener(this));
		headerview.setMenuVisibility(View.INVISIBLE);

		
		context = this;
		defaultLauncherPref = (CheckBoxPreference) findPreference("settings_set_default_launcher");
		// Routing changes here lets onPreferenceChange return false and keep the default-launcher
		// box from flipping on click.
		defaultLauncherPref.setOnPreferenceChangeListener(this);
		chargingScreenSaverPref = (CheckBoxPreference) findPreference("setting_charging_screen_saver");
		chargingScreenSaverPref.setOnPreferenceChangeListener(this);

		// The charging screen saver entry stays only when both the release flag and canSwitchOff
		// are true; the field still refers to the removed preference, so onResume's setChecked
		// still runs on it.
		if (!ChargeLockerSP.isChLockerRelease(this) || !ChargeLockerSP.getInstance(this).canSwitchOff()) {
			PreferenceCategory createPrefCategory = (PreferenceCategory) findPreference("preference_settings_advanced_category");
			Preference findPreference = findPreference("setting_charging_screen_saver");
			if (findPreference != null) {
				createPrefCategory.removePreference(findPreference);
			}
		}
		// 设置应用名称
		findPreference("settings_about").setTitle(String.format(getString(2131297272), getString(2131297903)));

		if (!SettingsPreferences.getInstance2().isFolderStyleSwitch()) {
			findPreference("settings_icon_and_folder").setTitle(2131297369);
		}

		// The prime entry is removed from the general category when prime is not available, so its
		// click branch cannot fire.
		if (!PrimeManager.isPrimeAvailable(this)) {
			PreferenceCategory createPrefCategory = (PreferenceCategory) findPreference("preference_settings_general_category");
			createPrefCategory.removePreference(findPreference("settings_prime"));
		}

		
		if (FeatureConfig.isSceneDesktopHidden()){
			PreferenceCategory category = (PreferenceCategory)findPreference("preference_settings_advanced_category");
			category.removePreference(findPreference("settings_home_scene_desktop"));
		}
		// The launcher mode entry is removed regardless of any flag.
		PreferenceCategory category = (PreferenceCategory)findPreference("preference_settings_advanced_category");
		category.removePreference(findPreference("settings_launcher_mode"));
	}


	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferencescreen, Preference preference) {

		// Branches that open a settings sub-screen return true straight away; every other branch
		// falls through and returns this result from the superclass.
		boolean flag = super.onPreferenceTreeClick(preferencescreen, preference);
		String key = preference.getKey();

		if ("settings_screen_wallpaper_rolling".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(this, CropImageActivity.class);
			// The crop screen is told to return a result and gets a wallpaper path key and the
			// current rolling-wallpaper state; the request code is 20.
			intent.putExtra("set_result", true);
			intent.putExtra("image_path", "current_wallpaper_path");
			intent.putExtra("isWallpaperRolling", LauncherTasks.isRollingWallpaper(this));
			startActivityForResult(intent, HomeSettingsActivity.REQUEST_WALLPAPER_ROLLING);
		} else if ("settings_personal_screen_lock".equals(key)) {
			PackageManager pm = getPackageManager(); 
			PackageInfo pi = null;
			try {
				// When the package is not installed the exception leaves pi null, and the check
				// below then does nothing.
				pi = pm.getPackageInfo("cn.com.nd.s", 0); 
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} 
			if (pi != null && pi.versionCode > 381) { 
				this.startActivity(new Intent(ACTION_SCREEN_LOCK_SETTINGS));
			}
		} else if ("settings_launcher_layout".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), LauncherLayoutSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_icon_and_folder".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), IconAndFolderSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_advanced_gesture_control".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), GestureControlSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_home_scene_desktop".equals(key)) {
			// The context field is this activity, so this behaves like this.startActivity.
			Intent intent = new Intent(context, SceneShopMainActivity.class);
			context.startActivity(intent);
		} else if ("settings_advanced_assist".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), AdvancedSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_backup".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), BackupResetSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_about".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), AboutSettingsActivity.class);
			this.startActivity(intent);
			return true;
		} else if ("settings_about_feedback".equals(key)) {
			SystemUtil.openFeedback(this);
			return true;
		} else if ("settings_about_contact_us".equals(key)) {
			HiAnalytics.submitEvent(this, 63102001, "lx" );
			
			FeedbackDialog.getInstance().show(this);
		} else if ("settings_personal_status_bar".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(this, StatusBarSettingsActivity.class);
			this.startActivity(intent);
		} else if ("settings_navigation".equals(key)) {
			Intent intent = new Intent();
			intent.setClass(this, NavigationSettingsActivity.class);
			this.startActivity(intent);

		} else if ("settings_about_rating".equals(key)) {
			String launcher_name=this.getResources().getString(2131297903);
			String alert_about_content = String.format(getString(2131297403), launcher_name);
			// Shows a titled confirm/dismiss dialog whose message formats the launcher name into a
			// resource string; the dialog is kept in rateDialog.
			rateDialog=ViewFactory.createTitledDialogWithButtons(this, -1, getString(2131296782), alert_about_content, getText(2131296776),
					getText(2131296439), new HomeSettingsConfirmClickListener(this), new HomeSettingsDismissClickListener(this));
			rateDialog.show();
		}  else if("settings_prime".equals(key)) {
		    PrimeManager.openPrime(this);
			HiAnalytics.submitEvent(this, 67902401, "sz");
		}else if("settings_launcher_mode".equals(key)){
			Intent intent =new Intent(this,SettingLauncherModeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		return flag;
	}

	@Override
	@SuppressLint("StringFormatInvalid")
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String key = preference.getKey();

		// The box is never changed by the click itself (false is returned); onResume sets it from
		// the real default home. When this app is already default a toast is shown, otherwise the
		// system home chooser is opened.
		if ("settings_set_default_launcher".equals(key)) {
			if (defaultHome != null && this.getPackageName().equalsIgnoreCase(defaultHome.activityInfo.packageName)) {
				String tohint = String.format(getString(2131297419), getString(2131297903));
				ToastUtil.show(context, (CharSequence) tohint);
			} else {
				// clearDefaultHome is called only when a different package is known to hold the
				// default; a null defaultHome skips it and goes straight to the chooser.
				if (defaultHome != null && !this.getPackageName().equalsIgnoreCase(defaultHome.activityInfo.packageName)) {
					SystemUtil.clearDefaultHome(this);
				}
				SystemUtil.chooseDefaultHome(this.getBaseContext());
			}
			return false;
		} else if ("setting_charging_screen_saver".equals(key)) {
			// newValue is the box's new Boolean state: false re-enables the keyguard and
			// broadcasts a shutdown action, true disables the keyguard and starts the battery
			// service.
			if(!((Boolean) newValue)){
				KeyGuardLocker.getInstance(this).reenableKeyguard();
				Intent intent=new Intent("com.dalneno.launcher.component.ssaver_SHUTDOWN");
				sendBroadcast(intent);
			} else {
				KeyGuardLocker.getInstance(this).disableKeyGuard();
				Intent startIntentService = new Intent(this, ChargeLockerBatteryService.class);
				startService(startIntentService);
				HiAnalytics.submitEvent(this, 67500604, "1");
			}

			// The new state is saved in both branches, and returning true lets the box show it;
			// onResume reads this same switch back.
			ChargeLockerSP.setSwitch(this, (Boolean)newValue);
		}
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// MAIN with HOME and DEFAULT categories is the intent the system resolves when choosing a
		// home screen, so its default activity is the current launcher.
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		homeResolver = new com.nd.hilauncherdev.kitset.ActivityResolver(context, intent);
		defaultHome = homeResolver.getDefaultActivity();
		// Example: if the default home's package is this app's package, compared ignoring case,
		// the box is checked; a null result or any other package unchecks it.
		if (defaultHome != null && this.getPackageName().equalsIgnoreCase(defaultHome.activityInfo.packageName)) {
			defaultLauncherPref.setChecked(true);
		} else {
			defaultLauncherPref.setChecked(false);
		}
		
		chargingScreenSaverPref.setChecked(ChargeLockerSP.getSwitch(this));
		
	}

}
