/*
 * Reacts to the clean-animation-exit broadcast by letting the search view show its ad, but only
 * when the broadcast names this app's own package.
 */
package com.dalneno.android.launcher91.chargelocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CleanAnimExitReceiver extends BroadcastReceiver {

    final SmartLockerExActivity activity;

    CleanAnimExitReceiver(SmartLockerExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkgName = intent.getStringExtra("packName");
        // equals is called on getPackageName, so a missing "packName" extra (null) just fails the
        // check. A search view that has not been found yet also skips the call.
        if (activity.getPackageName().equals(pkgName) && activity.mSearchView != null) {
            activity.mSearchView.showAdViewWhenCleanAnimFinished();
        }
    }
}
