/*
 * Wraps one upgrade check as a Runnable so it can be posted or run on another thread: run() passes
 * the stored activity and handler to UpgradeChecker.checkUpdate with the flag set to true.
 */
package com.nd.hilauncherdev.settings;

import android.os.Handler;

import com.nd.hilauncherdev.upgrade.UpgradeChecker;

class AboutUpgradeTask implements Runnable {

    final AboutSettingsActivity activity;
    final Handler handler;
    
    AboutUpgradeTask(AboutSettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        UpgradeChecker.checkUpdate(activity, handler, true);
    }
    
}
