package com.nd.hilauncherdev.widget.analogclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves the clock's hands on each tick and on time or time zone changes.
 */
class TimeChangeReceiver extends BroadcastReceiver {

    final AnalogClock clock;

    TimeChangeReceiver(AnalogClock clock) {
        this.clock = clock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        clock.updateTime();
        clock.invalidate();
    }
}
