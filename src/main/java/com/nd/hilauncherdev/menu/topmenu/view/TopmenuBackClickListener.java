/*
 * Click listener for the header's back action; it calls the activity's finish override, so loading
 * stops and the exit transition plays.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.view.View;

class TopmenuBackClickListener implements View.OnClickListener {
	
    final TopmenuNewsActivity activity;

    TopmenuBackClickListener(TopmenuNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
