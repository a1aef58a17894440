/*
 * Receives location fixes and, for each non-null fix, starts a PlainUpdateTask with the fix's
 * country code. Unlike the date-checking listener, its task saves whatever the server returns. The
 * task reads the context and helper fields through this listener.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

final class PlainLocationListener extends LocationListener {
    final Context context;
    final SharePreferencesHelper sharePreferencesHelper;

    PlainLocationListener(Context context, SharePreferencesHelper sharePreferencesHelper) {
        this.context = context;
        this.sharePreferencesHelper = sharePreferencesHelper;
    }

    @Override
    public void onLocationChanged(LocationSDKManager.LocInfo result) {
        LocationSDKManager.LocInfo info = result == null ? null : result;
        if (info != null) {
            String countryCode = info.countryCode;
            ThreadUtil2.execute(new PlainUpdateTask(this, countryCode));
        }
    }
}
