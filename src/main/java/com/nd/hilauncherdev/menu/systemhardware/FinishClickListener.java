/*
 * Click listener that closes the SystemHardwareTestActivity it was given by calling finish on any
 * click.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SystemHardwareTestActivity activity;

    FinishClickListener(SystemHardwareTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
