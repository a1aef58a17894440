/*
 * A ListView whose vertical overscroll distance is fixed at 70 dp, however much the caller asks
 * for. Each constructor computes the pixel value from display density, and overScrollBy
 * substitutes it. relayoutChildren exposes the protected layoutChildren to outside callers.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ListView;

public class FlexiListView extends ListView {
    /**
     * The scroll over in DP.
     */
    private static final int OVERSCROLL_DP = 70;

    /**
     * The calculated overscroll in pixels.
     */
    private int overScrollPx;

    private Context context;

    public FlexiListView(Context context) {
        super(context);
        this.context = context;
        computeOverScroll();
    }

    public FlexiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        computeOverScroll();
    }

    public FlexiListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        computeOverScroll();
    }

    private void computeOverScroll() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // Truncates toward zero, e.g. density 2.0 gives 140 px and density 1.5 gives 105 px.
        overScrollPx = (int) (dm.density * OVERSCROLL_DP);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {

        // Only the vertical limit is replaced; the horizontal limit passes through unchanged.
        return super
                .overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                        scrollRangeY, maxOverScrollX, overScrollPx, isTouchEvent);
    }

    /**
     * Wraps call to super, allows access from outside this class.
     */
    public void relayoutChildren() {
        super.layoutChildren();
    }
}
