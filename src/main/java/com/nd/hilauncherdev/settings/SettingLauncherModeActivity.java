package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * Launcher mode screen: the default mode (apps in the drawer) or the flat mode (every app on the
 * screens, no drawer). The choice is kept as the single screen mode, 2 for flat and 0 for default.
 */
public class SettingLauncherModeActivity extends Activity {

    static final int MODE_DEFAULT = 0;
    static final int MODE_FLAT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_launcher_mode);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerview);
        headerView.setTitle(getString(R.string.settings_launcher_mode));
        headerView.setGoBackListener(new LauncherModeFinishListener(this));
        findViewById(R.id.default_mode_apply).setOnClickListener(new LauncherModeDisableListener(this));
        findViewById(R.id.flat_mode_apply).setOnClickListener(new LauncherModeEnableListener(this));
        refreshModes();
    }

    /**
     * Keeps the chosen mode; only the other mode's apply button stays enabled.
     */
    void applyLauncherMode(boolean flat) {
        SettingsPreference.getInstance().setSingleScreenMode(flat ? MODE_FLAT : MODE_DEFAULT);
        refreshModes();
        ToastUtil.show(this, flat ? R.string.settings_launcher_mode_flat : R.string.settings_launcher_mode_default);
    }

    private void refreshModes() {
        boolean flat = SettingsPreference.getInstance().getSingleScreenMode() == MODE_FLAT;
        findViewById(R.id.default_mode_apply).setEnabled(flat);
        findViewById(R.id.flat_mode_apply).setEnabled(!flat);
    }
}
