/*
 * Handler of the WiFi settings activity. It receives what 1 from WifiSetRefreshTask and what 2
 * from WifiStateReceiver after WiFi is enabled.
 */
package com.nd.hilauncherdev.wifi;

import android.os.Handler;
import android.os.Message;

class WifiSetMainHandler extends Handler {

    final WifiSetMainActivity activity;

    WifiSetMainHandler(WifiSetMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Both message codes make the same refreshScanResults call; other codes are ignored.
        switch (msg.what) {

            // 更新扫描结果
            case 1 :
                this.activity.wifiUtil.refreshScanResults();
                break;

            // 重新加载
            case 2 :
                this.activity.wifiUtil.refreshScanResults();
                break;

            default :
                break;
        }
    }
}
