/*
 * Opens MyBatteryActivity in a new task when a PowerWidgetView4x2 area is tapped. Each open is
 * logged with the same analytics event and label as the smaller widget.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;

class BatteryClickListener4x2 implements View.OnClickListener {
    final PowerWidgetView4x2 widget4x2;

    BatteryClickListener4x2(PowerWidgetView4x2 view) {
        widget4x2 = view;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(widget4x2.context, MyBatteryActivity.class);
        // The tab extra is added only when the tapped view is secondaryContainer.
        if (v == widget4x2.secondaryContainer) i.putExtra("selectedInitTabNum", 0);
        // Without this flag, starting from a non-Activity context would fail.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widget4x2.context.startActivity(i);
        HiAnalytics.submitEvent(widget4x2.context,
                61700504, "2");
    }
}
