/*
 * Callback receiving a changed dockbar position index and a new size.
 */
package com.nd.hilauncherdev.launcher.screens.dockbar;

public interface DockbarPositionListener {
    public void onPositionChanged(int newPos);

    public void setSize(int newSize);
}
