/*
 * Reloads the drawer's widgets on two broadcast actions. A widget-refresh action always triggers a
 * reload. An APK download state action triggers one only when the drawer view reports the download
 * in the intent as finished. Any other action is ignored.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.BroadcastRegistry;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

class DrawerBroadcastReceiver extends BroadcastReceiver {

    final DrawerMainView view;

    DrawerBroadcastReceiver(DrawerMainView view){
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BroadcastRegistry.refreshWidgetsAction.equals(action)) {
            view.reloadWidgets(true);
        } else if (DownloadActions.APK_DOWNLOAD_STATE_ACTION.equals(action)) {
            if (view.isDownloadFinished(intent)) {
                view.reloadWidgets(true);
            }
        }

    }
}
