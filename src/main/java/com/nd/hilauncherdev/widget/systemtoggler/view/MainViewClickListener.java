/*
 * Click listener that makes any click on the views it is attached to refresh the main view's
 * state.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.view.View;

class MainViewClickListener implements View.OnClickListener {
    final SystemSwitchMainView mainView;

    MainViewClickListener(final SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View v) {
        mainView.refreshState();
    }
}
