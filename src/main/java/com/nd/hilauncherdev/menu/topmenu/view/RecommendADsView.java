/*
 * Child card shown for card type 3; it stores the parent row and lets the item fill this view, and
 * recycling does nothing.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 广告组项视图
 */
public class RecommendADsView extends LinearLayout implements RecommendItemHost{
	
	private ListViewItemView listItemView;
	
	public RecommendADsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setListItemView(ListViewItemView listItemView) {
		this.listItemView = listItemView;
	}	

	@Override
	public void bindItem(TypedMenuItem typedItem) {
		// Passes this view and the stored row, so setListItemView must be called first.
		typedItem.bind(this, listItemView);
	}

	@Override
	public void recycleItem(TypedMenuItem typedItem) {
	}
}
