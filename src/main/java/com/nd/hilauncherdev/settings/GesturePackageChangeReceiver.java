/*
 * Keeps the double-click gesture setting in step with installs and removals of the package named
 * by the current icon ad. For a matching package, an add enables the setting only while the
 * activity's awaitingEnable flag is set, and then clears the flag. A removal disables the setting
 * whatever the flag holds. The checkbox and the stored setting are always changed together.
 */
package com.nd.hilauncherdev.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hilauncherdev.launcher.LauncherPromoHelper;

class GesturePackageChangeReceiver extends BroadcastReceiver {
    final GestureControlSettingsActivity activity;

    GesturePackageChangeReceiver(final GestureControlSettingsActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // 监听ad包情况
        
        String action = intent.getAction();            
        // For package broadcasts the data URI has the form package:<name>, so the scheme-specific
        // part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if(LauncherPromoHelper.hasIconAd() && !TextUtils.isEmpty(packageName) && packageName.equals(LauncherPromoHelper.getIconAd().packageId)){
            if (action.equals(Intent.ACTION_PACKAGE_ADDED) && activity.awaitingEnable)
            {
                activity.doubleClickPreference.setChecked(true);
                activity.gestureSettings.setGestureDoubleClick(true);
                activity.awaitingEnable = false;
            }
            else if (action.equals(Intent.ACTION_PACKAGE_REMOVED))
            {
                activity.doubleClickPreference.setChecked(false);
                activity.gestureSettings.setGestureDoubleClick(false);
            }
        }
    }
    
}
