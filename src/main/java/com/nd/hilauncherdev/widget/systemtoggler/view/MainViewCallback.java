/*
 * Sliding callback whose only job is to make the main view refresh its state whenever the sliding
 * data reports a change.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.framework.view.commonsliding.SlidingCallback;

class MainViewCallback implements SlidingCallback {
    final SystemSwitchMainView mainView;

    MainViewCallback(final SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onChanged() {
        mainView.refreshState();
    }
}
