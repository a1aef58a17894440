package com.nd.hilauncherdev.kitset.systemtoggler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

/**
 * SystemToggler's handler: message 0 shows the string arg1 as a toast in the context obj, for the
 * tasks that toggle from a worker thread.
 */
final class ToggleHandler extends Handler {

    ToggleHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj instanceof Context) {
            ToastUtil.showToast((Context) msg.obj, msg.arg1);
        }
    }
}
