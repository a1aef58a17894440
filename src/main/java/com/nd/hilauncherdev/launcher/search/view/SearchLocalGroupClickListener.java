/*
 * Group-click handler for the results list. It flips the group's hasMore flag and sets the header
 * image to one of two drawables to match the new value.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;

class SearchLocalGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SearchLocalAndRemoteView localView;

	SearchLocalGroupClickListener(SearchLocalAndRemoteView localView) {
		this.localView = localView;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		SearchResultGroup searchResultGroup = (SearchResultGroup) parent.getExpandableListAdapter().getGroup(groupPosition);
		searchResultGroup.hasMore = !searchResultGroup.hasMore;
		ImageView imageView = (ImageView) v.findViewById(2131166228);
		int resId = searchResultGroup.hasMore ? 2130838674 : 2130838676;
		imageView.setImageResource(resId);
		// Returning false leaves the expand and collapse of the group to ExpandableListView's
		// default handling.
		return false;
	}
}
