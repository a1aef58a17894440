/*
 * UI-thread handler for the main battery screen that applies results produced by background tasks.
 * Code 1 rebinds app power data and swaps the loading container for the list. Code 2 builds the
 * app and level adapters once both lists from BatteryDataLoadTask exist. Codes 3 and 4 bind the
 * pattern and status lists, and code 5 follows MyBatteryRefreshTask.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyBatteryActivityHandler extends Handler {

    private final MyBatteryActivity activity;

    MyBatteryActivityHandler(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // batteryAdapter is null until code 2 has built it, so before then code 1 only
                // toggles visibility.
                if (activity.batteryAdapter != null) {
                    activity.batteryAdapter.setItems(activity.pageViews);
                }
                activity.detailContainer.setVisibility(View.GONE);
                activity.detailList.setVisibility(View.VISIBLE);
                break;
            case 2:
                // If either list is null, no adapter is built and the footer buttons keep their
                // state.
                if (activity.pageViews != null && activity.pageLists != null) {
                    activity.batteryAdapter = new BatteryAppListAdapter(activity.appContext, activity.pageViews);
                    activity.detailList.setAdapter(activity.batteryAdapter);

                    activity.timeAdapter = new BatteryLevelAdapter(activity.appContext, activity.pageLists);
                    activity.timeList.setAdapter(activity.timeAdapter);

                    activity.detailContainer.setVisibility(View.GONE);
                    activity.detailFooter.setBottomEnabled(0, true);
                    activity.detailFooter.setBottomEnabled(1, true);
                }
                break;
            case 3:
                activity.usagePage.setVisibility(View.GONE);
                activity.usageAdapter.setPatterns(activity.usageItems);
                activity.usageAdapter.notifyDataSetChanged();

                activity.usageFooter.setBottomEnabled(0, true);
                break;
            case 4:
                activity.statusAdapter.setItems(activity.statusItems);
                activity.statusAdapter.notifyDataSetChanged();
                // An empty status list shows the empty view instead of a blank list.
                if (activity.statusItems.size() == 0) {
                    activity.statusEmptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.statusEmptyView.setVisibility(View.GONE);
                }
                activity.statusFooter.setBottomEnabled(0, true);
                break;
            case 5:
                // Uses the same action that BsOptimizeReceiver treats as its refresh signal.
                activity.appContext.sendBroadcast(new Intent(
                        "com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter"));
                activity.refreshManageLayout();
                break;
            default:
                break;
        }
    }
}
