/*
 * Click handler that starts loading the filter list again through the activity's loadData method.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;

class LoadDataClickListener implements View.OnClickListener {

    final FilterWallPaperActivity activity;

    LoadDataClickListener(FilterWallPaperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadData();
    }
}
