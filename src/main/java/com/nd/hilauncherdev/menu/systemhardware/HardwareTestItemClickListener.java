/*
 * When a crash-log row is tapped, opens SystemHardwareTestActivity with that row's full file name
 * as "filename", which the activity reads from the crash directory. The position indexes
 * activity.entries directly, in the same order CheckListAdapter displays.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;

class HardwareTestItemClickListener implements AdapterView.OnItemClickListener {

    final PandaHomeCheckActivity activity;

    HardwareTestItemClickListener(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemHardwareTestActivity.class);
        HardwareCheckItem data = (HardwareCheckItem)activity.entries.get(position);
        intent.putExtra("filename", data.fileName);
        ActivityLauncher.launchActivity(activity, intent);
    }
}
