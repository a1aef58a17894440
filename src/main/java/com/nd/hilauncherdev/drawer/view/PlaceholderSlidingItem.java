/*
 * A SlidingItem with no data: its position is always 0, setPosition has no effect, and it never
 * reports itself as a folder.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;

public class PlaceholderSlidingItem implements SlidingItem {

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public boolean isFolder() {
        return false;
    }
}
