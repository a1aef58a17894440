/*
 * Opens the readme wizard from a given context when ThemeManager says it should be shown. A null
 * context does nothing.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

/**
 * 使用领取向导的入口类
 */
public class WizardLauncher {
    public static void startWizardIfNeeded(Context context) {
        if (context == null) {
            return;
        }
        // The check uses the application context, while the activity is started from the caller's
        // context.
        if (ThemeManager.getInstance(LauncherImageUtil.getApplicationContext()).shouldShowWizard()) {
            context.startActivity(new Intent(context, ReadMeWizardAvtivity.class));
        }
    }
}
