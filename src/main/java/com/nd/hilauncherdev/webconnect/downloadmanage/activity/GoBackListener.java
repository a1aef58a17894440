package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.view.View;

/**
 * 标题栏返回键: 关闭下载管理
 */
class GoBackListener implements View.OnClickListener {
    final BaseDownloadManagerActivity mActivity;

    GoBackListener(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
