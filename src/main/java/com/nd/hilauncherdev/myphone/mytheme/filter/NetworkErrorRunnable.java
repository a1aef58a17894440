/*
 * Reports a failed network request with a toast; it changes views, so it must run on the UI
 * thread.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class NetworkErrorRunnable implements Runnable {

    final FilterWallPaperActivity activity;

    NetworkErrorRunnable(FilterWallPaperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // With hasMore set, the main wait layout gives way to the error layout; after
        // LoadNextPageRunnable has cleared hasMore, only the bottom wait layout is hidden.
        if (activity.hasMore) {
            activity.waitLayout.setVisibility(View.GONE);
            activity.netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.waitLayout2.setVisibility(View.GONE);
        }
        ToastUtil.show(activity.context, R.string.theme_wallpaper_txt_network_problem);
    }
}
