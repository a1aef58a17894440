/*
 * Receives location fixes and, for each non-null fix, starts a DateCheckUpdateTask with the fix's
 * country code. The task reads the context and preferences helper back through this listener,
 * which is why those fields are package-visible.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

final class DateCheckLocationListener extends LocationListener {
    final Context context;
    final SharePreferencesHelper sharePreferencesHelper;

    DateCheckLocationListener(Context context, SharePreferencesHelper sharePreferencesHelper) {
        this.context = context;
        this.sharePreferencesHelper = sharePreferencesHelper;
    }

    @Override
    public void onLocationChanged(LocationSDKManager.LocInfo result) {
        LocationSDKManager.LocInfo info = result == null ? null : result;
        if (info != null) {
            String countryCode = info.countryCode;
            // A null or empty country code is still passed on, because the task checks it before
            // fetching.
            ThreadUtil2.execute(new DateCheckUpdateTask(this, countryCode));
        }
    }
}
