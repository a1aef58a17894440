/*
 * Opens the detail screen for a tapped app in the power list, passing the app through the static
 * currentBatteryData field instead of intent extras.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;

class PowerAppItemClickListener implements AdapterView.OnItemClickListener {
    private final MyBatteryActivity activity;

    PowerAppItemClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.batteryAdapter != null) {
            MyBatteryActivity.currentBatteryData = activity.batteryAdapter.getItemAt(position);
            // Entries whose getPriority equals Process.SYSTEM_UID (1000) do not open details,
            // though currentBatteryData is still set to them.
            if (MyBatteryActivity.currentBatteryData.getPriority() != Process.SYSTEM_UID) {
                Intent intent = new Intent(activity.appContext, MyBatteryPowerAppDetailActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
