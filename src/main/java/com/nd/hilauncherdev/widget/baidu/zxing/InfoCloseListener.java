package com.nd.hilauncherdev.widget.baidu.zxing;

import android.view.View;

/**
 * Closes the scan result.
 */
class InfoCloseListener implements View.OnClickListener {

    final CaptureResultActivity activity;

    InfoCloseListener(CaptureResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
