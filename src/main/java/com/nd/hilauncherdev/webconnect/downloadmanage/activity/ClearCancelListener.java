package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.DialogInterface;

/**
 * 取消清空: 只关闭对话框
 */
class ClearCancelListener implements DialogInterface.OnClickListener {
    final BaseDownloadManagerActivity mActivity;

    ClearCancelListener(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
