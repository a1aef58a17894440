/*
 * Runs the activity's requestPage with its current page and pageSize, leaving hasMore unchanged,
 * unlike LoadNextPageRunnable.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

class RequestPageRunnable implements Runnable {

    final FilterWallPaperActivity activity;

    RequestPageRunnable(FilterWallPaperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPage(activity.page, activity.pageSize);
    }
}
