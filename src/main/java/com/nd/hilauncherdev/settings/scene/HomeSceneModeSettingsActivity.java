/*
 * Settings page for the home scene mode, built from preferences stored under the name "settings".
 * onCreate installs a custom title with a back header and looks up the default home activity once.
 * Clicks on four preference keys then open the scene shop, show the reset dialog, show the
 * back-to-default confirmation or start the set-as-default flow. A reset runs off the main thread:
 * SceneStateRunnable reports to SceneMessageHandler, and both reach the activity through
 * hostContext.
 */
package com.nd.hilauncherdev.settings.scene;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.Window;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.FloatWindowManager;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.IntentResolver;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.shop.SceneShopMainActivity;
import com.nd.hilauncherdev.settings.BasePreferenceActivity;

public class HomeSceneModeSettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Rebuilt on each click of the reset preference; DismissOnClickListener dismisses whichever
     * instance is current.
     */
    AppDialog resetDialog;
    Context hostContext;

    /**
     * Resolved only in onCreate, so it reflects the default home at creation time; null skips the
     * already-default check.
     */
    private ResolveInfo defaultLauncherInfo;
    private IntentResolver homeQueryHelper;
    private static final int DEFAULT_FLAG = 1;
    /**
     * Set while the set-as-default dialog exists; onKeyDown clears it when Back is pressed.
     */
    private FloatWindowManager defaultLauncherDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate, ahead of any content, as
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.setting_home_scene);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.settings_preference_title);
        ((HeaderView) findViewById(R.id.preference_title)).setTitle(getResources().getString(R.string.scene_run_mode));
        ((HeaderView) findViewById(R.id.preference_title)).setGoBackListener(new FinishOnClickListener(this));

        hostContext = this;
        //gain the default Home's information

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The resolver wraps the home intent; its default launcher result is kept for
        // setAsDefaultLauncher.
        homeQueryHelper = new IntentResolver(hostContext, intent);
        //get the information about default launcher
        defaultLauncherInfo = homeQueryHelper.getDefaultLauncherInfo();
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // The base handling runs first for every click; each key below then either returns true or
        // passes this result on.
        boolean retValue = super.onPreferenceTreeClick(preferenceScreen, preference);
        if ("settings_set_default_launcher".equals(preference.getKey())) {
            setAsDefaultLauncher();
            return true;
        }

        if ("settings_home_scene_desktop".equals(preference.getKey())) {
            Intent intent = new Intent(hostContext, SceneShopMainActivity.class);
            hostContext.startActivity(intent);
            return retValue;
        }

        if ("settings_home_reset_current_scene".equals(preference.getKey())) {
            String title = getString(R.string.scene_set_default_scene_dialog_title);
            String msg = getString(R.string.scene_set_default_scene_dialog_message);
            // The two listeners are ResetSceneListener and DismissOnClickListener; the new dialog
            // is stored in resetDialog so the latter can dismiss it.
            resetDialog = ViewFactory.createTitledDialog(
                    this,                         // #1
                    -1,                                         // #2
                    "Notification ",  // #3
                    msg,                                         // #4
                    new ResetSceneListener(this),    // #5
                    new DismissOnClickListener(this));                                  // #6
            resetDialog.show();
            return retValue;
        }

        if ("settings_home_back_to_default_scene".equals(preference.getKey())) {
            SceneManager.showConfirmDialog(hostContext);
            return true;
        }

        return retValue;
    }

    /**
     * Reset the current scene.
     */
    final void resetSceneInBackground() {
        // The progress dialog is passed to the handler, which dismisses it when the worker reports
        // back.
        final ProgressDialog progressDialog = new ProgressDialog(hostContext);
        progressDialog.setMessage(hostContext.getText(R.string.scene_reset_now));
        progressDialog.show();
        // Reset the applied scene on a worker thread, the handler gets the result
        Handler calcHandler = new SceneMessageHandler(this, progressDialog);
        Thread backgroundThread = new Thread(new SceneStateRunnable(this, calcHandler));
        backgroundThread.start();
    }

    /**
     * Setup the current app as default Home.
     */
    private void setAsDefaultLauncher() {

        //if already the default launcher, the cancel current operation.
        if (defaultLauncherInfo != null) {
            // Package names are compared ignoring case; a match only shows a toast and skips the
            // dialog.
            if (getPackageName().equalsIgnoreCase(defaultLauncherInfo.activityInfo.packageName)) {
                String title_default = String.format(getString(R.string.default_launcher), getString(R.string.app_label));
                ToastUtil.show(hostContext, (CharSequence) title_default);
                return;
            }

            // Recorded only when a default launcher is known; with none found, the dialog opens
            // without this step.
            AdListFetcher.markDefaultLauncherChange(this);
        }

        defaultLauncherDialog = new FloatWindowManager(hostContext);
        defaultLauncherDialog.setTransparentMask(false);

        // Before API 14 a different prompt string is used; both are formatted with the app label.
        String titleEx = String.format(getString(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ? R.string.set_as_default_launcher : R.string.set_as_default_launcher14), getString(R.string.app_label));

        String ok = getResources().getString(R.string.done);

        defaultLauncherDialog.showSingleButtonDialog(titleEx, ok, new HomeIntentClickListener(this));

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first tries to close the default launcher dialog. When dismiss reports success the
        // key is consumed; otherwise the reference is dropped and normal Back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (defaultLauncherDialog != null) {
                reClosed:
                {
                    if (defaultLauncherDialog != null && defaultLauncherDialog.dismiss()) {
                        defaultLauncherDialog = null;
                        return true;
                    }
                    defaultLauncherDialog = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
