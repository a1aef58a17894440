package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.DialogInterface;

/**
 * 取消删除: 只关闭对话框
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final BaseDownloadManagerActivity mActivity;

    DeleteCancelListener(BaseDownloadManagerActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
