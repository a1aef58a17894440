/*
 * Runnable that reloads the sliding view from its own data list, lays it out again, and moves the
 * light bar back to position 0.
 */
package com.nd.hilauncherdev.launcher.edit;

class RefreshAppListDelayedTask implements Runnable {
    final LauncherEditView view;

    RefreshAppListDelayedTask(LauncherEditView t) {
        view = t;
    }

    @Override
    public void run() {
        view.mSlidingView.setList(view.mSlidingView.getDataList());
        view.mSlidingView.refreshLayout();
        view.mLightbar.setCurrentPos(0);
    }
}
