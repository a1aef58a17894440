/*
 * Shows a row of ImageView indicator dots on top of CommonLightbar, where each position can have
 * its own normal and selected drawable. With custom style on, the per-position arrays supply the
 * images, and normalLighter or selectedLighter are used when the style is off or an array is null
 * or too short. setTotalNum adds or removes child views to match a count and then selects a
 * position, and setCurrentPos swaps images between the old and new selected child. refresh
 * reapplies every image after the style or arrays change, and clear empties the row.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;

public class CustomDrawableLightbar extends CommonLightbar {

    private static final String LOG_TAG = "RecentLightbar";

    private boolean customDrawableStyle = false;
    private Drawable [] normalDrawables =null;
    private Drawable [] selectedDrawables =null;

    public CustomDrawableLightbar(Context _context) {
        super(_context);
        context = _context;
    }

    public CustomDrawableLightbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }


    /**
     * set new total number, if old total number is not same with new total number then lighters will be inflated or deflated
     * if number of both are the same then no thing will happen and return immediately
     */
    @Override
    public void setTotalNum(int drawPosX, int newTotalNum)
    {
        // drawPosX is the new dot count and newTotalNum the position to select; when the count is
        // unchanged the method returns and leaves the selection alone.
        if (totalNum != drawPosX)
        {
            if(currentPos != -1)
            {
                ImageView lighter = (ImageView)getChildAt(currentPos);
                if(lighter !=null)
                {
                    lighter.setImageDrawable(getNormalDrawable(newTotalNum));
                }
            }
            if (totalNum < drawPosX)
            {
                // New children start at index totalNum, so growing from 3 to 5 adds the dots at
                // indices 3 and 4.
                for (int i = totalNum; i < drawPosX; i++)
                {
                    //添加
                    ImageView item = new ImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The gap is split into left and right margins with integer division, so a gap
                    // of 5 gives 2 on each side and adjacent dots sit 4 apart.
                    if (lighterGap > 0) {
                        lp.setMargins(lighterGap / 2, 0, lighterGap / 2, 0);
                    }
                    item.setLayoutParams(lp);
                    item.setImageDrawable(getNormalDrawable(i));
                    addView(item);
                }
            }
            else
            {
                // Removes trailing children, so shrinking from 5 to 3 removes 2 views starting at
                // index 3.
                removeViews(drawPosX, totalNum - drawPosX);
            }
            totalNum = drawPosX;
            // Resetting to -1 makes setCurrentPos treat newTotalNum as a fresh selection, so it
            // does not try to restore an index that may have just been removed.
            currentPos = -1;
            setCurrentPos(newTotalNum);
            requestLayout();
        }
    }

    @Override
    public void setCurrentPos(int position) {
        // Any position outside 0 to totalNum-1, including -1, is only logged and nothing changes.
        if ((position >= 0) && (position < totalNum)) {
            if (position != currentPos) {
                ((ImageView) getChildAt(position)).setImageDrawable(getSelectedDrawable(position));
                if (currentPos != -1) {
                    ((ImageView) getChildAt(currentPos)).setImageDrawable(getNormalDrawable(currentPos));
                }
                currentPos = position;
            }
        } else {
            Log.e(LOG_TAG, "pos out of range!!!");
        }
    }

    public void setNormal_lighters(Drawable[] drawables)
    {
        normalDrawables = drawables;
    }

    public void setSelected_lighters(Drawable[] drawables)
    {
        selectedDrawables = drawables;
    }

    public Drawable getNormalDrawable(int position)
    {
        if(!customDrawableStyle)
            return normalLighter;
        // A position past the end of the array falls back to the shared normal lighter.
        if((normalDrawables!=null)&& normalDrawables.length>position)
        {
            return normalDrawables[position];
        }
        return normalLighter;
    }

    public Drawable getSelectedDrawable(int position)
    {
        if(!customDrawableStyle)
            return selectedLighter;
        if((selectedDrawables!=null)&& selectedDrawables.length>position)
        {
            return selectedDrawables[position];
        }
        return selectedLighter;
    }

    public void setCustomDrawableStyle(boolean mCustomDrawableStyle)
    {
        customDrawableStyle = mCustomDrawableStyle;
    }

    /**
     * Repaints every lighter, for instance after the style changed.
     */
    public void refresh()
    {
        // This loop depends on the child count equalling totalNum, which setTotalNum and clear
        // keep in step.
        for (int i = 0; i < totalNum; i++)
        {
            ((ImageView) getChildAt(i)).setImageDrawable(i == currentPos ? getSelectedDrawable(i) : getNormalDrawable(i));
        }
    }


    public void clear()
    {
        totalNum = 0;
        currentPos = -1;
        removeAllViews();
    }

}
