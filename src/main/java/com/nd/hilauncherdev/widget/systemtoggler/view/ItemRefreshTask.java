/*
 * Runnable that passes the item bound to a view to the switch view's item handler, together with
 * the host and the code 2. The item is read from the view's tag.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

class ItemRefreshTask implements Runnable {
    final CommonSwitchView switchView;
    final View itemView;

    ItemRefreshTask(final CommonSwitchView switchView, final View itemView) {
        this.switchView = switchView;
        this.itemView = itemView;
    }

    @Override
    public void run(){
        // The view's tag must hold an AppInfo, or the cast throws ClassCastException.
        switchView.itemHandler.handleIntent(switchView.host, (AppInfo)itemView.getTag(), 2);
    }
}
