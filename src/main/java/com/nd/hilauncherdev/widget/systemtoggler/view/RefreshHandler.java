/*
 * Handler that refreshes the CommonSwitchView when one of its two message codes arrives.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final CommonSwitchView switchView;

    RefreshHandler(final CommonSwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1 and 2 both call refresh. Any other what value is ignored; for example, 3 does
        // nothing.
        switch (msg.what) {
            case 1: {
                switchView.refresh();
                break;
            }
            case 2: {
                switchView.refresh();
                break;
            }
            default: {
                break;
            }
        }
    }
}
