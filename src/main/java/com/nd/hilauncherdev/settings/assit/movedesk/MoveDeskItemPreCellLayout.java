/*
 * Lays out one full-size page preview on a fixed grid. Each child's LayoutParams holds its cell
 * position and span. onMeasure turns the grid size and the background padding into pixel sizes and
 * positions through LayoutParams.setup, and onLayout places each child at those stored positions.
 * setCountXY changes the grid and requests a new layout.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分屏预览
 */
public class MoveDeskItemPreCellLayout extends ViewGroup {
    /**
     * The grid is 4 by 4 until setCountXY replaces it.
     */
    private int cellCountY = 4;
    private int cellCountX = 4;

    public MoveDeskItemPreCellLayout(Context context) {
        super(context);
    }

    public MoveDeskItemPreCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveDeskItemPreCellLayout(Context context, AttributeSet attrs, int defStyle) {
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
        Rect bgPadding = new Rect();
        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingTop = 0;
        int paddingBottom = 0;

        // Padding comes from the background drawable's padding and is zero when there is no
        // background.
        if (getBackground() != null) {
            getBackground().getPadding(bgPadding);
            paddingLeft = bgPadding.left;
            paddingTop = bgPadding.top;
            paddingRight = bgPadding.right;
            paddingBottom = bgPadding.bottom;
        }

        // Example: 480 px of usable height with 4 rows gives cellHeight 120 but cellHeightWithGap
        // 480 / 4.8 = 100, so a one-row item is 100 px tall on a 120 px pitch, leaving a 20 px
        // gap.
        int cellWidth = (widthSpecSize - paddingLeft - paddingRight) / cellCountX;
        int cellHeight = (heightSpecSize - paddingTop - paddingBottom) / cellCountY;
        int cellHeightWithGap = (int) ((heightSpecSize - paddingTop - paddingBottom) / (cellCountY + 0.8));
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final int childWidthMeasureSpec;
            final int childHeightMeasureSpec;
            // Every child must carry LayoutParams, or this cast throws.
            // Measuring also sets posX and posY, which onLayout reads.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.setup(cellWidth, cellHeight, paddingLeft, paddingTop, cellHeightWithGap);
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height,
                    MeasureSpec.EXACTLY);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = lp.posX;
            int childTop = lp.posY;
            child.layout(childLeft, childTop,  childLeft + lp.width,  childTop + lp.height);
        }
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * The first argument becomes cellCountY and the second becomes cellCountX.
     */
    public void setCountXY(int countY, int countX) {
        cellCountY = countY;
        cellCountX = countX;
        requestLayout();
    }

    /**
     * Per-child grid placement; cellX, cellY, spanX and spanY are inputs, while width, height,
     * posX and posY are outputs written by setup.
     */
    public static class LayoutParams extends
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

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }



        /**
         * Set the width, height and x, y position according to cell sizes
         */
        public void setup(int cellWidth, int cellHeight, int pleft, int pright, int pBottom) {
            // Receives left padding as pleft, top padding as pright and the gapped row height as
            // pBottom. Example: cellWidth 100, spanX 2 and no margins give width 200; cellX 1 with
            // left padding 8 gives posX 108.
            width = spanX * cellWidth - (leftMargin + rightMargin);
            height = spanY * pBottom - (topMargin + bottomMargin);
            posX = pleft + cellX * cellWidth + leftMargin;
            posY = pright + cellY * cellHeight + topMargin;
        }
    }
}
