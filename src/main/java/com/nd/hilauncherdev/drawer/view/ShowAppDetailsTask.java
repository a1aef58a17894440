/*
 * Runnable that passes its payload and touch handler to the zone's handleDrop. Call
 * setTouchHandler before run, or null goes in as the handler.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.launcher.touch.DragSource;

/**
 * The Class ShowAppDetailsTask.
 */
class ShowAppDetailsTask implements Runnable {
    final ShowAppDetailsZone zone;
    
    private DragSource touchHandler;
    
    private Object payload;
    
    public ShowAppDetailsTask(ShowAppDetailsZone zone, Object payload) {
        this.zone = zone;
        this.payload = payload;
    }

    @Override
    public void run() {
        zone.handleDrop(payload, touchHandler);
    }

    public void setTouchHandler(DragSource touchHandler) {
        this.touchHandler = touchHandler;
    }
}
