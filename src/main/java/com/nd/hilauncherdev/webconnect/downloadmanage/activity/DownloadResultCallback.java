/*
 * Receives the download manager's results and forwards them to ShowNoDataRunnable on the
 * activity's handler, so the tab update happens on the UI thread.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadCallback2;

class DownloadResultCallback implements DownloadCallback2 {
    final BaseDownloadManagerActivity mActivity;

    DownloadResultCallback(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResult(Object[] result) {
        // The array passed in must really be a Boolean[]; an array of any other runtime type fails
        // this cast.
        notifyResult((Boolean[]) result);
    }

    public void notifyResult(Boolean... values) {
        mActivity.mHandler.post(new ShowNoDataRunnable(this, values));
    }
}
