/*
 * Arranges the scaled page thumbnails in a grid whose shape depends on the number of children. Up
 * to six fill a 2 by 3 grid with 10 dp row spacing; more use 3 rows of 4 with 5 px spacing.
 * onMeasure gives every child the same cell size and stores it in fields that onLayout reads, so
 * layout relies on an earlier measure pass.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class MoveDeskItemPreScaleWorkspace extends ViewGroup {
	/**
	 * Horizontal margin on each side of every cell, so neighbouring cells sit 10 px apart.
	 */
	private int padding = 5;
    private final int defaultSpacing  = 10;
    private int cellSpacing;
    /**
     * These starting values are replaced on every measure pass.
     */
    private int rows = 3;
	private int cellWidth;
	private int cellHeight;
	private int columns = 3;
		
	public MoveDeskItemPreScaleWorkspace(Context context) {
		super(context);
	}
	
    public MoveDeskItemPreScaleWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveDeskItemPreScaleWorkspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize =  MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);

        // Cell sizes are divided from the given size, so an UNSPECIFIED size is rejected.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("CellLayout cannot have UNSPECIFIED dimensions");
        }

        int count = getChildCount();
        // More than six children switch to a denser 3 by 4 grid.
        if (count > 6) {
            rows = 3;
            columns = 4;
            cellSpacing = 5;
        } else {
            rows = 2;
            columns = 3;
            cellSpacing = ScreenUtil.dpToPx(getContext(), 10.0F);
        }

        // Example: 720 px wide with 3 columns gives (720 - 30) / 3 = 230 px per cell.
        cellWidth = (widthSpecSize - padding * columns * 2) / columns;
        // Example: 600 px tall, 2 rows and 20 px spacing give (600 - 40) / 2 = 280 px per cell.
        cellHeight = (heightSpecSize - cellSpacing * rows) / rows;
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(cellWidthSpec, cellHeightSpec);
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = this.cellWidth;
        int ch = this.cellHeight;
        final int count = getChildCount();
        int row = 0;
		int column = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
				// Example: cell width 230 in column 1 gives left = 240 + 5 = 245, one cell plus
				// two side paddings in from the first cell.
				int childLeft = (padding * 2 + cw) * column + padding;
				int childTop = (cellSpacing + ch) * row;

                child.layout(childLeft, childTop, childLeft + cw, childTop + ch);
                // The wrap to a new row is decided by the child's index i, so the row breaks after
                // every columns-th child.
                if ((i + 1) % columns == 0) {
					column = 0;
					row++;
				} else {
					column++;
				}
			}			
		}
	}

	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}
	
}
