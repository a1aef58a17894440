/*
 * Child-click handler for the local results list. It takes the SearchItem from the
 * ResultViewHolder2 stored as the row's tag and hands it to handleResultClick. That method's
 * return value tells the list whether the click was consumed.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.widget.ExpandableListView;

import com.nd.hilauncherdev.launcher.search.adapter.ResultViewHolder2;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class SearchLocalChildClickListener implements ExpandableListView.OnChildClickListener {
	final SearchLocalAndRemoteView localView;

	SearchLocalChildClickListener(SearchLocalAndRemoteView localView) {
		this.localView = localView;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		SearchItem searchItem = ((ResultViewHolder2) v.getTag()).item;
		return localView.handleResultClick(v, searchItem);
	}
}
