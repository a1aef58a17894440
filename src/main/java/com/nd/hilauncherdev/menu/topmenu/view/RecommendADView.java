/*
 * Child card shown for card types 1 and 2; it stores the parent row and lets the item fill this
 * view, and recycling does nothing.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 广告项视图
 */
public class RecommendADView extends RelativeLayout implements RecommendItemHost{
	
	private ListViewItemView listItemView;
	
	public RecommendADView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setListItemView(ListViewItemView listItemView) {
		this.listItemView = listItemView;
	}	

	@Override
	public void bindItem(TypedMenuItem typedItem) {
		// Passes this view and the stored row, so setListItemView must be called first.
		typedItem.bind(this,listItemView);
	}

	@Override
	public void recycleItem(TypedMenuItem typedItem) {
	}
}
