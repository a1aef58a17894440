/*
 * Handles messages for PowerWidgetView4x2. Codes 1 to 4 redraw the widget, and code 7 turns the
 * memory-clean result from BatteryStatsUpdater4x2 into a long Toast; this widget never routes the
 * text to an ad popup.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

class PowerWidgetHandler4x2 extends Handler {
    final PowerWidgetView4x2 widget4x2;

    PowerWidgetHandler4x2(PowerWidgetView4x2 view) {
        widget4x2 = view;
    }

    @Override
    public void handleMessage(Message msg) {
        String resultMsg;
        switch (msg.what) {
            case 1:
                widget4x2.refreshStatus();
                break;
            case 2:
                widget4x2.refreshStatus();
                break;
            case 3:
                widget4x2.refreshStatus();
                break;
            case 4:
                widget4x2.refreshStatus();
                break;
            case 7:
                // The threshold is totalMemory / 100 + 1. With a total of 3000, a gain of 31 or
                // more selects the app-count text, and a gain of 30 or less selects the generic
                // one.
                if (msg.arg2 > MemoryCleaner.getInstance(widget4x2.context).getTotalMemory() / 100 + 1) {
                    // A zero killed count is shown as 1.
                    int count = msg.arg1 == 0 ? 1 : msg.arg1;
                    resultMsg = widget4x2.context.getResources().getString(R.string.memory_clean_toast_with_app);
                    resultMsg = String.format(resultMsg, count);
                } else {
                    // Here the generic text is shown as stored, with no format arguments.
                    resultMsg = widget4x2.context.getResources().getString(R.string.memory_clean_toast);
                }

                Toast.makeText(widget4x2.context, resultMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
