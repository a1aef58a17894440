/*
 * RecyclerView decoration that gives every child fixed left and right pixel insets. It adds a top
 * gap to every child except the one at layout position 0, which sits flush with the list's top.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mMargingTop;
    private int mMargingLeft;
    private int mMargingRight;

    public SpaceItemDecoration(int margingTop, int margingLeft, int margingRight){
        mMargingTop = margingTop;
        mMargingLeft = margingLeft;
        mMargingRight = margingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position counts from 0, so only the first row skips the top gap.
        int position = parent.getChildLayoutPosition(view);

        if (position != 0)
            outRect.top = mMargingTop;      // item top

        outRect.left = mMargingLeft;
        outRect.right = mMargingRight;
    }
}
