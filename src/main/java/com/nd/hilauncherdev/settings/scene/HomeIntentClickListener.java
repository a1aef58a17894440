/*
 * Opens the system home picker from the default launcher dialog's button by starting a MAIN intent
 * with the HOME and DEFAULT categories from the activity.
 */
package com.nd.hilauncherdev.settings.scene;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

class HomeIntentClickListener implements View.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    HomeIntentClickListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Some ROMs need the system chooser to be named explicitly
        if (DeviceUtils.isHtcRom() || DeviceUtils.isGtRom()) {
            // Naming the platform ResolverActivity sends the home intent straight to that chooser
            // component instead of resolving it implicitly.
            ComponentName cm = new ComponentName("android", "com.android.internal.app.ResolverActivity");
            intent.setComponent(cm);
        }

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }
}
