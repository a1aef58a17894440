/*
 * Click handler that closes the 1x1 result view through onResultClosed, whichever view the handler
 * is attached to.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * 结果页点击关闭监听器
 */
class ResultViewClickListener implements View.OnClickListener {
    final CleanerWidget1x1ResultView view;

    ResultViewClickListener(CleanerWidget1x1ResultView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onResultClosed();
    }
}
