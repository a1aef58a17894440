/*
 * While the view still has no icon, refreshes it and counts the attempt in retryCount; the view is
 * redrawn in every case.
 */
package com.nd.hilauncherdev.widget.variety;

class IconRefreshRunnable implements Runnable {
    final VarietyIconView view;

    IconRefreshRunnable(VarietyIconView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.icon == null) {
            this.view.refreshUI();
            this.view.retryCount++;
        }
        this.view.invalidate();
    }
}
