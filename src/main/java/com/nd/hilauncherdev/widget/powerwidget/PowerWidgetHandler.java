/*
 * Handles messages for PowerWidgetView on the handler's thread. Codes 1 to 4 all redraw through
 * refreshStatus, code 7 carries a memory-clean result from BatteryStatsUpdater, and other codes
 * are ignored. For code 7 it picks a result text and shows it either in the ad popup or as a long
 * Toast.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

class PowerWidgetHandler extends Handler {
    final PowerWidgetView widget;

    PowerWidgetHandler(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void handleMessage(Message msg) {
        String resultMsg;
        switch (msg.what) {
            case 1:
                widget.refreshStatus();
                break;
            case 2:
                widget.refreshStatus();
                break;
            case 3:
                widget.refreshStatus();
                break;
            case 4:
                widget.refreshStatus();
                break;
            case 7:
                // The gain in arg2 must exceed one percent of total memory plus one. Example: a
                // total of 2000 gives a threshold of 21, so a gain of 30 names the app count and a
                // gain of 15 uses the generic text.
                if (msg.arg2 > MemoryCleaner.getInstance(widget.context).getTotalMemory() / 100 + 1) {
                    // A count of zero is shown as 1, so the text never says zero apps were closed.
                    int count = msg.arg1 == 0 ? 1 : msg.arg1;
                    resultMsg = widget.context.getResources().getString(R.string.memory_clean_toast_with_app);
                    resultMsg = String.format(resultMsg, count);
                } else {
                    resultMsg = widget.context.getResources().getString(R.string.memory_clean_toast);
                    resultMsg = String.format(resultMsg, widget.context.getString(R.string.widget_power_save));
                }

                // This is the same check that AnimationStateListener.onAnimationStart uses to open
                // the popup and load the ad, so the result lands in that popup.
                if (AdShowConfig.get().willShowAd(widget.context, 6)
                        && widget.animator != null) {
                    widget.animator.showResult(resultMsg);
                } else {
                    Toast.makeText(widget.context, resultMsg, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
