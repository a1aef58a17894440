/*
 * Page layout data for a dragger slider. It keeps CommonSlider's page padding, item layout, spans
 * and item list, and adds one drag flag. The flag starts false and changes only through
 * setDragging from DragStateful.
 */
package com.nd.hilauncherdev.framework.view.draggersliding.list;

import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;

import java.util.List;

/**
 * <p>draggerView layout页面封装类</p>
 */

public class ListDraggerSlider extends CommonSlider implements DragStateful {

    private boolean isDragging = false;

    public ListDraggerSlider(int pagePadding, int itemLayout, int spanX,
                             int spanY, List itemList) {
        super(pagePadding, itemLayout, spanX, spanY, itemList);
    }

    @Override
    public void setDragging(boolean dragging) {
        this.isDragging = dragging;

    }

    @Override
    public boolean getDragging() {

        return this.isDragging;
    }

}
