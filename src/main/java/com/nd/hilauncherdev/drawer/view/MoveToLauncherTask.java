/*
 * Runnable that tells the zone's launcher to lock and close the drawer, passing 1.
 */
package com.nd.hilauncherdev.drawer.view;

/**
 * The Class MoveToLauncherTask.
 */
class MoveToLauncherTask implements Runnable {
    final MoveToLauncherZone zone;
    
    MoveToLauncherTask(MoveToLauncherZone zone) {
        this.zone = zone;
    }

    @Override
    public void run() {
        this.zone.launcher.lockAndCloseDrawer(1);
    }
}
