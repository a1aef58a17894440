/*
 * Broadcast receiver that has the menu refresh and update on each broadcast it gets; the intent's
 * contents are not read.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MenuRefreshReceiver extends BroadcastReceiver {

    final CleanerForTopMenu menu;

    MenuRefreshReceiver(CleanerForTopMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        menu.refreshAndUpdate();
    }

}
