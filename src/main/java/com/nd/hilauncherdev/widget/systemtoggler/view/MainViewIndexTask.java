/*
 * Runnable that calls loadData on the main view for every index in dataLoadIndexes, one after
 * another in iteration order.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class MainViewIndexTask implements Runnable {
    final SystemSwitchMainView mainView;

    MainViewIndexTask(final SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        for (int each : mainView.dataLoadIndexes) {
            mainView.loadData(each);
        }
    }
}
