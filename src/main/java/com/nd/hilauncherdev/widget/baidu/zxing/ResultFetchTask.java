/*
 * Bundles the result activity, the URL and whether to open it after the check, and runs an
 * ApkInfoFetcher through NetworkAccess with itself as that fetcher's source. When the returned
 * result code is not SUCCEED, it dismisses the activity's progress dialog if one exists.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import com.nd.hilauncherdev.webconnect.NetworkAccess;

/**
 * 结果数据资源获取
 */
class ResultFetchTask implements Runnable {

    final CaptureResultActivity activity;
    final String url;
    final boolean openAfterFetch;

    ResultFetchTask(CaptureResultActivity activity, String url, boolean openAfterFetch) {
        this.activity = activity;
        this.url = url;
        this.openAfterFetch = openAfterFetch;
    }

    @Override
    public void run() {
        NetworkAccess.Result result = NetworkAccess.getInstance().execute(new ApkInfoFetcher(this));

        if (!(result.code == NetworkAccess.Result.Code.SUCCEED)
                && activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

    }
}
