/*
 * Closes the FloatWindowManager panel it was given on any click of its view; the View argument is
 * not examined.
 */
package com.nd.hilauncherdev.app;

import android.view.View;

import com.nd.hilauncherdev.framework.view.FloatWindowManager;

class PanelCloseClickListener implements View.OnClickListener {

    final ShortcutActionHandler target;
    final FloatWindowManager panel;

    PanelCloseClickListener(ShortcutActionHandler parent, FloatWindowManager pager) {
        target = parent;
        panel = pager;
    }

    public void onClick(View v) {
        panel.dismiss();
    }
}
