/*
 * Opens the system wireless settings screen when its view is clicked, starting it from the result
 * activity it holds; unlike the other listeners, it leaves that activity open.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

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
        this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
