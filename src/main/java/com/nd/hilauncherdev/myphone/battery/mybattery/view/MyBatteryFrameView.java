/*
 * Builds a tabbed container with a centered row of text tabs at the top and one page below it per
 * tab. addPages creates the row on its first call, adds each tab and hidden page to parallel
 * lists, attaches a click listener bound to each tab's index, then selects index 0.
 * setCurentViewIndex swaps which page is visible, restyles the old and new tabs, and notifies the
 * optional IndexChangeListener. Calling addPages again appends more tabs to the same row and
 * selects the first page again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 标签页切换框架
 *
 */
public class MyBatteryFrameView extends RelativeLayout
{
    private LinearLayout tabContainer;
    /**
     * Index of the page currently shown; it starts at 0, which matches the selection addPages
     * makes at its end.
     */
    private int currentIndex = 0;
    /**
     * tabViews and contentViews are parallel lists in which tab i selects page i; both only grow.
     */
    private List tabViews = new ArrayList();
    private List contentViews = new ArrayList();
    private Context context;
	private IndexChangeListener listener;

	public MyBatteryFrameView(Context context)
    {
        super(context);
        setContext(context);
    }

    public MyBatteryFrameView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContext(context);
        
    }

    public MyBatteryFrameView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context)
    {
        this.context = context;
       
    }

    /**
     * pages must hold at least titles.length views; only the first titles.length of them are used.
     */
    public void addPages(String[] titles, View[] pages)
    {
    	for (int i = 0; i < titles.length; i++)
        {
            // The tab row is built on the first call only, and later calls add their tabs to the
            // same row.
            if (tabContainer == null)
            {
                tabContainer = new LinearLayout(context);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(context, 290), ScreenUtil.dpToPx(context, 30));
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                containerParams.topMargin = ScreenUtil.dpToPx(context, 5);
                containerParams.bottomMargin = ScreenUtil.dpToPx(context, 5);
                tabContainer.setGravity(Gravity.CENTER);
                // The row's id is set to its hash code so that each page can be placed BELOW it
                // using that same number.
                tabContainer.setId(tabContainer.hashCode());
                addView(tabContainer, containerParams);
            }
            
            TextView tabView = new TextView(context);
            tabView.setTextColor(context.getResources().getColor(2131689644));
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(ScreenUtil.dpToPx(context, 5), 0, ScreenUtil.dpToPx(context, 5), 0);
            styleTab(tabView, i, false);
            tabView.setText(titles[i]);
            // The dimension is used as pixels.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(2131427650));
            // Weight 1 gives every tab an equal share of the row.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            tabParams.weight = 1.0F;
            tabContainer.addView(tabView, tabParams);
            // Pages start hidden; only the selected page is made visible, in setCurentViewIndex.
            pages[i].setVisibility(GONE);
            RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            pageParams.addRule(RelativeLayout.BELOW, tabContainer.hashCode());
            addView(pages[i], pageParams);
            tabViews.add(tabView);
            contentViews.add(pages[i]);
        }
        // Walks every tab, including tabs from earlier calls, and gives each a click listener
        // bound to its index; the loop ends by selecting the first page.
        for (int j = 0; ; j++)
        {
            if (j >= tabViews.size())
            {
                setCurentViewIndex(0);
                return;
            }
            ((TextView)tabViews.get(j)).setOnClickListener(new MyBatteryFrameClickListener(this, j));
        }
    }

    // 偶数位置用左侧背景，奇数位置用右侧背景
    private void styleTab(TextView tabView, int index, boolean selected)
    {
        // Each index parity has its own pair of drawables, one selected and one unselected, so
        // tabs 0 and 2 share a look that tab 1 does not.
        Drawable background;
        if (index % 2 == 0)
            background = selected ? this.context.getResources().getDrawable(2130838866) : this.context.getResources().getDrawable(2130838865);
        else
            background = selected ? this.context.getResources().getDrawable(2130838870) : this.context.getResources().getDrawable(2130838869);
        tabView.setBackgroundDrawable(background);
    }

    public void setCurentViewIndex(int index)
    {
        // Out-of-range indexes do nothing, and so does any index before pages have been added.
        if (index >= 0 && index < this.contentViews.size())
        {
            ((View)this.contentViews.get(this.currentIndex)).setVisibility(View.GONE);
            ((View)this.contentViews.get(index)).setVisibility(View.VISIBLE);
            // The deselect step runs before the select step, so choosing the current index again
            // still leaves that page visible and its tab styled as selected.
            styleTab((TextView)tabViews.get(this.currentIndex), this.currentIndex, false);
            styleTab((TextView)tabViews.get(index), index, true);
            ((TextView)this.tabViews.get(this.currentIndex)).setTextColor(context.getResources().getColor(2131689644));
            ((TextView)this.tabViews.get(index)).setTextColor(Color.WHITE);
            
            // currentIndex is updated before the listener runs, and the listener is called even
            // when the index did not change.
            this.currentIndex = index;
            if (this.listener != null) {
                this.listener.onIndexChanged(index);
            }
        }
	}

    /**
     * Only the tab row is hidden; the pages keep their rule placing them below it.
     */
    public void hideTabs() {
        if (tabContainer != null) {
            tabContainer.setVisibility(View.GONE);
        }
    }

	public void setListener(IndexChangeListener listener)
	{
		this.listener = listener;
	}

	public void clearListener()
	{
	    listener = null;
	}

	public static MyBatteryFrameView inflate(Context context, LayoutInflater inflater)
	{
		 // The layout is inflated with no parent, and the cast throws ClassCastException unless
		 // the layout's root is this class.
		 return(MyBatteryFrameView)inflater.inflate(2130903306, null);
	}
    

}
