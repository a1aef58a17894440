/*
 * Refreshes the sliding view by setting its list to its current data list, then relays it out and
 * resets the light bar to the first position.
 */
package com.nd.hilauncherdev.launcher.edit;

class RefreshAppListTask implements Runnable {
    final LauncherEditView view;

    RefreshAppListTask(LauncherEditView t) {
        view = t;
    }

    @Override
    public void run() {
        // 重新获取list显示
        view.mSlidingView.setList(view.mSlidingView.getDataList());
        view.mSlidingView.refreshLayout();
        view.mLightbar.setCurrentPos(0);
    }
}
