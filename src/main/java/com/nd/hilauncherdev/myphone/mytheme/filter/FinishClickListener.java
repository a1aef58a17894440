/*
 * Click handler that closes the filter wallpaper activity by calling its finish method.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final FilterWallPaperActivity activity;

    FinishClickListener(FilterWallPaperActivity filterwallpaperactivity) {
        super();
        activity = filterwallpaperactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
