/*
 * Holds a slot's position, size and the app shown in it.
 */
package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class Hole {
    public int height;
    public AppInfo info;
    public int width;
    public int x;
    public int y;

    /**
     * A given info is kept as passed, not copied; a null one is replaced, so info is never null
     * after construction.
     */
    public Hole(int x, int y, int width, int height, AppInfo info) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        if (info != null) {
            this.info = info;
            return;
        }
        // an empty hole is marked by an item type of -1
        this.info = new AppInfo();
        this.info.itemType = -1;
    }
}
