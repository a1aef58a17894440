/*
 * Opens MyBatteryActivity in a new task when a PowerWidgetView area is tapped. Each open is logged
 * as analytics event 61700504 with label "2".
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;

class BatteryClickListener implements View.OnClickListener {
    final PowerWidgetView widget;

    BatteryClickListener(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(widget.context, MyBatteryActivity.class);
        // Only a tap on secondaryContainer adds selectedInitTabNum 0; other views open the
        // activity without that extra.
        if (v == widget.secondaryContainer) i.putExtra("selectedInitTabNum", 0);
        // This flag lets startActivity work when widget.context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widget.context.startActivity(i);
        HiAnalytics.submitEvent(widget.context,
                61700504, "2");
    }
}
