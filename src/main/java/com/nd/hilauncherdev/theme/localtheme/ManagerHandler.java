/*
 * Handles messages for the theme manager page: message 1 dismisses the page's progress dialog and
 * shows the apply-theme tip toast.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 主题管理页面 消息处理
 */
class ManagerHandler extends Handler {
    final LocalThemeManagerActivity activity;

    ManagerHandler(LocalThemeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The toast shows only when the dialog exists and is still showing, so a repeated
                // message 1 after dismissal gives no second toast.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    Toast.makeText(activity.context,
                            activity.getString(R.string.theme_manager_apply_tip),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
