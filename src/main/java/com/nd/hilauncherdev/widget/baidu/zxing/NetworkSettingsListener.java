package com.nd.hilauncherdev.widget.baidu.zxing;

import android.view.View;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

/**
 * 设置网络监听器
 */
class NetworkSettingsListener implements View.OnClickListener {

    final CaptureResultActivity activity;

    NetworkSettingsListener(CaptureResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SystemToggler.openZxingScanner(this.activity);
    }
}
