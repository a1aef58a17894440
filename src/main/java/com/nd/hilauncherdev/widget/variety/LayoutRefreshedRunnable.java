package com.nd.hilauncherdev.widget.variety;

/**
 * Back on the view's thread once the title and holes are loaded: the icons are built.
 */
class LayoutRefreshedRunnable implements Runnable {
    final LayoutRefreshRunnable owner;

    LayoutRefreshedRunnable(LayoutRefreshRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.layout.populateIcons();
    }
}
