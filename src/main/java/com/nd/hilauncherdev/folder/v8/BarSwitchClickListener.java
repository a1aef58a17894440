/*
 * Forwards a click to the bar's expand area through performClick, so both views run one handler.
 */
package com.nd.hilauncherdev.folder.v8;

import android.view.View;

class BarSwitchClickListener implements View.OnClickListener {
    final FolderV8BottomControlBar bar;

    BarSwitchClickListener(FolderV8BottomControlBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        bar.expandArea.performClick();
    }
}
