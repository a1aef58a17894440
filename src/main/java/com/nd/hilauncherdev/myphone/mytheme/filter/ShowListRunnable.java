/*
 * Shows a page of server results: it hides the main and bottom wait layouts and the network error
 * layout, then hands the result's items to the activity's showList. It changes views, so it must
 * run on the UI thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;

import com.nd.hilauncherdev.myphone.mytheme.net.ServerResult;

class ShowListRunnable implements Runnable {
    final FilterWallPaperActivity activity;
    final ServerResult result;

    ShowListRunnable(FilterWallPaperActivity filterwallpaperactivity, ServerResult serverresult) {
        super();
        activity = filterwallpaperactivity;
        result = serverresult;
    }

    @Override
    public void run() {
        activity.waitLayout.setVisibility(View.GONE);
        activity.waitLayout2.setVisibility(View.GONE);
        activity.netErrorLayout.setVisibility(View.GONE);
        activity.showList(result.itemList);
    }
}
