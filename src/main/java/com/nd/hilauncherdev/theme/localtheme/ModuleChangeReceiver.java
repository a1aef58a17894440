/*
 * Broadcast receiver owned by LocalModuleManagerView; every broadcast, whatever its action, starts
 * a module list refresh through ModuleChangeRunnable on a background thread instead of inside
 * onReceive.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

class ModuleChangeReceiver extends HiBroadcastReceiver {

    final LocalModuleManagerView view;

    ModuleChangeReceiver(LocalModuleManagerView localmodulemanagerview) {
        super();
        view = localmodulemanagerview;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ThreadUtil2.executeInBackground(new ModuleChangeRunnable(this));
    }
}
