/*
 * Builds the About settings screen from a preference XML bound to the "settings"
 * shared-preferences file, and routes clicks on four rows by their key. requestWindowFeature must
 * run before super.onCreate, because PreferenceActivity sets its content view there and a window
 * feature cannot be requested after that. The custom title layout is set after the preferences are
 * added, and the header view is looked up from it. A click starts an upgrade task on a worker
 * thread, shares the app, restarts the launcher quietly, or opens the user agreement screen.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.view.Window;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.readme.v6readme.UserAgreementActivity;

/**
 * 关于主界面 
 *
 */
public class AboutSettingsActivity extends BasePreferenceActivity implements
		Preference.OnPreferenceClickListener {

	private Handler uiHandler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		// 使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		super.onCreate(savedInstanceState);
		
		// The file name is set before the XML is inflated, so these preferences read and write the
		// "settings" file instead of the default one.
		getPreferenceManager().setSharedPreferencesName("settings");
		
		addPreferencesFromResource(R.xml.settings_about);
		//更新标题栏
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,  com.nd.hilauncherdev.R.layout.custom_title);
		// The header view lives in the custom_title layout, so it can only be found after
		// setFeatureInt has installed that layout.
		HeaderView headerView = (HeaderView)findViewById(com.nd.hilauncherdev.R.id.headerview);

		headerView.setTitle(String.format(getString(com.nd.hilauncherdev.R.string.settings_about_title), getString(R.string.app_name)));
		headerView.setGoBackListener(new AboutBackListener(this));

		String version = DeviceUtils.getVersionName(this);
		
		// findPreference returns null when a key is missing from settings_about, so each key here
		// must match the XML or the next call throws.
		Preference verPref = findPreference("settings_about_version_upgrade");
		// The summary is the version label followed directly by the version name, with no
		// separator added here.
		verPref.setSummary(getString(com.nd.hilauncherdev.R.string.settings_about_version) + version);
        verPref.setOnPreferenceClickListener(this);
		
		Preference pushPref =  findPreference("settings_about_app_share");
		pushPref.setSummary(String.format(getString(com.nd.hilauncherdev.R.string.settings_about_app_share), getString(R.string.app_name)));
		pushPref.setOnPreferenceClickListener(this);
		
		Preference resPref = findPreference("settings_about_restart_launcher");
		resPref.setOnPreferenceClickListener(this);

        Preference userAgreementPref = findPreference("settings_about_user_agreement");
        userAgreementPref.setOnPreferenceClickListener(this);
	}

	/**
	 * Preference 被点击后的监听处理
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Rows are told apart by getKey().equals, so a clicked preference with no key would throw
		// a NullPointerException here.
		if (preference.getKey().equals("settings_about_version_upgrade")) {
            HiAnalytics.submitEvent(this, 65900416, Integer.toString(3));
			// The handler is bound to the main looper, which gives the background task a way to
			// reach the UI thread.
			Handler handler=new Handler(this.getMainLooper());
			ThreadUtil2.execute(new AboutUpgradeTask(this, handler));
			
		} else if (preference.getKey().equals("settings_about_app_share")) {
			AdListFetcher.shareApp(this);
			
		} else if (preference.getKey().equals("settings_about_restart_launcher")){
			// The screen is closed first. If no launcher instance is held, closing the screen is
			// the only effect.
			this.finish();
			Launcher launcher = LauncherImageUtil.getLauncher();
			if(launcher!=null){
				launcher.restartLauncherQuietly();
			}
		}else if(preference.getKey().equals("settings_about_user_agreement")){
            Intent i = new Intent(this, UserAgreementActivity.class);
            i.putExtra("user_agreement_url",
                    "http://static.launcher.example/appsource/help/wallpaper/privacy-en.html?v=20160330");
            i.putExtra("user_agreement_title", getString(R.string.settings_about_user_agreement));
            // FLAG_ACTIVITY_NEW_TASK launches the agreement screen in a new task. The zoom
            // animation then replaces the default transition.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }
		
		// Returning true consumes the click, so the framework does not go on to
		// onPreferenceTreeClick for these rows.
		return true;
	}
}
