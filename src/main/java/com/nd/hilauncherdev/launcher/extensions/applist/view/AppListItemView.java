/*
 * One list row, inflated from applist_view_row_item. After inflation it finds four BubbleTextView
 * cells and an AlphalBetLabel by id, and the list fills and queries them through getItemView and
 * getAlphabetLabel.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class AppListItemView extends LinearLayout {

	private String sectionHeader = null;
	/**
	 * Sized by COLUMN_COUNT, but onFinishInflate fills indices 0 to 3 by fixed ids, so changing
	 * the count also needs matching ids here and in the layout.
	 */
	private BubbleTextView[] itemViews = new BubbleTextView[AllappsListview.COLUMN_COUNT];

	private AlphalBetLabel alphabetLabel;
	
	public AppListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static AppListItemView inflate2(Context context) {
		return (AppListItemView) LayoutInflater.from(context).inflate(R.layout.applist_view_row_item, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		itemViews[0] = (BubbleTextView) findViewById(R.id.app_item_0);
		itemViews[1] = (BubbleTextView) findViewById(R.id.app_item_1);
		itemViews[2] = (BubbleTextView) findViewById(R.id.app_item_2);
		itemViews[3] = (BubbleTextView) findViewById(R.id.app_item_3);
		alphabetLabel = (AlphalBetLabel) findViewById(R.id.alphabet_label);
	}

	public void setDividerVisible(final boolean visible) {
	}

	public void setSectionHeader(final String header) {
		this.sectionHeader = header;
	}

	public BubbleTextView getItemView(int index) {
		// Any index outside 0 to COLUMN_COUNT - 1, such as -1 or 4, returns null instead of
		// throwing.
		if (index < 0 || index > AllappsListview.COLUMN_COUNT - 1) {
			return null;
		} else {
			return itemViews[index];
		}
	}

	public AlphalBetLabel getAlphabetLabel() {
		return alphabetLabel;
	}
}
