/*
 * Drives paging. onScroll records the last visible row. A scroll state change while that row is
 * the adapter's last, and while the activity is not at its last page, shows the bottom wait layout
 * and loads the next page on a new thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{

    final FilterListAdapter adapter;

    ListScrollListener(FilterListAdapter filterlistadapter) {
        this.adapter = filterlistadapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        int j = adapter.getCount() - 1;
        if (adapter.lastVisibleIndex == j && !adapter.activity.atLastPage) {
            adapter.activity.waitLayout2.setVisibility(View.VISIBLE);
            (new Thread(new LoadNextPageRunnable(this))).start();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int j, int k) {
        // For example, a first visible row of 4 with 3 visible rows gives index 6.
        adapter.lastVisibleIndex = i + j - 1;
    }
}
