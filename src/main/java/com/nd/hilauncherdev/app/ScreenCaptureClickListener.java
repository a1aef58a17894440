/*
 * On click, shows the ScreenCaptureFloatView instance for the handler's context with
 * showWithState(true), then shows the long_screen_capture toast.
 */
package com.nd.hilauncherdev.app;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.sec.android.app.screencapture.ScreenCaptureFloatView;

class ScreenCaptureClickListener implements View.OnClickListener {

    final ShortcutActionHandler target;

    ScreenCaptureClickListener(ShortcutActionHandler parent) {
        target = parent;
    }

    public void onClick(View v) {
        ScreenCaptureFloatView.getInstance(target.context).showWithState(true);
        ToastUtil.showToast(target.context, R.string.long_screen_capture);
    }
}
