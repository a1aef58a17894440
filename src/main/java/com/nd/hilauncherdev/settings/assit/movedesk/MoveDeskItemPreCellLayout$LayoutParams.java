package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Grid placement for one item on a preview page. width, height, posX and posY stay stale until
 * setup() runs during measure.
 */
public class MoveDeskItemPreCellLayout$LayoutParams extends
		ViewGroup.MarginLayoutParams {

    /**
     * X coordinate of the view in the layout.
     */
    public int cellX;
    
    /**
     * Y coordinate of the view in the layout.
     */
    public int cellY;
    
    /**
     * The horizontal span occupied by the view.
     */
    public int spanX;
    
    /**
     * The vertical span occupied by the view.
     */
    public int spanY;
    
    /**
     * The x position of the view.
     */
    public int posX;
    
    /**
     * The y position of the view.
     */
    public int posY;

    public MoveDeskItemPreCellLayout$LayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public MoveDeskItemPreCellLayout$LayoutParams(int width, int height) {
        super(width, height);
    }

    public MoveDeskItemPreCellLayout$LayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public MoveDeskItemPreCellLayout$LayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
    
    

    /**
     * Set the width, height and x, y position according to cell sizes
     */
    public void setup(int cellWidth, int cellHeight, int pleft, int pright, int pBottom) {
        width = spanX * cellWidth - (leftMargin + rightMargin);
        height = spanY * pBottom - (topMargin + bottomMargin);
        posX = pleft + cellX * cellWidth + leftMargin;
        posY = pright + cellY * cellHeight + topMargin;
    }
}
