/*
 * Spaces RecyclerView items managed by a LinearLayoutManager: 5 dp on each side and 1.5 dp above
 * and below. The first item gets twice the top space. That doubled top offset is stored so getTop
 * can report it.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview.decorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ContentItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * This stays 0 until an offset has been computed for the item at position 0.
     */
    private int top;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a LinearLayoutManager.
        int p = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
        int left = ScreenUtil.dpToPx(view.getContext(), 5f);
        int right = left;
        int topSpace = ScreenUtil.dpToPx(view.getContext(), 1.5f);
        int bottomSpace = topSpace;
        // The first item gets a doubled top spacing, remembered for getTop()
        if (p == 0) {
            // For example, if dpToPx gives 3 px, the first item's top space is 6 px while its
            // bottom space stays 3 px.
            topSpace *= 2;
            top = topSpace;
        }
        outRect.set(left, topSpace, right, bottomSpace);
    }


    /**
     * This returns the last stored first-item top offset, or 0 if none has been computed yet.
     */
    public int getTop() {
        return top;
    }
}
