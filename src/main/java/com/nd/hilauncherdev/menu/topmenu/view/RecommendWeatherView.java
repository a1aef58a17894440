/*
 * Child card shown for card type 13; it stores the parent row and lets the item fill this view.
 * Inflate and recycle add nothing.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 天气项视图
 */
public class RecommendWeatherView extends RelativeLayout implements RecommendItemHost{
	private ListViewItemView listItemView;

	public RecommendWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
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
