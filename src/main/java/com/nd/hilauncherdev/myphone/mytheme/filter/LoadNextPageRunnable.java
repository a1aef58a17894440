/*
 * Background task that requests the next page using the activity's current page and pageSize. It
 * clears hasMore first, so NetworkErrorRunnable, if it runs afterward, hides only the bottom wait
 * layout.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

class LoadNextPageRunnable implements Runnable {

    final ListScrollListener scrollListener;

    LoadNextPageRunnable(ListScrollListener listscrolllistener) {
        this.scrollListener = listscrolllistener;
    }

    @Override
    public void run() {
        scrollListener.adapter.activity.hasMore = false;
        scrollListener.adapter.activity.requestPage(scrollListener.adapter.activity.page, scrollListener.adapter.activity.pageSize);
    }
}
