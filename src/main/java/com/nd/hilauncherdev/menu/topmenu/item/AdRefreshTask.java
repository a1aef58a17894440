package com.nd.hilauncherdev.menu.topmenu.item;

/**
 * Timeout fallback posted by loadAd, where 4 is STATE_APP_GRID. It does nothing if the card was
 * never bound.
 */
class AdRefreshTask implements Runnable {

    final AdCardItem owner;

    AdRefreshTask(AdCardItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.container != null) {
            // ad loading timed out: show the app grid
            owner.state = 4;
            owner.renderState(owner.container, owner.state);
        }
    }
}
