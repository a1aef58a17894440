/*
 * Feeds the crash-log list from PandaHomeCheckActivity.entries, showing each HardwareCheckItem's
 * label in a check_item row. Every call reads the activity's list directly, so entries must be set
 * before the adapter is attached.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class CheckListAdapter extends BaseAdapter {

    final PandaHomeCheckActivity activity;

    CheckListAdapter(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, matching how HardwareTestItemClickListener indexes entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        // The row's TextView is stored as its tag on first inflation, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.check_item, null);
            tv = (TextView)convertView.findViewById(R.id.check_item);
            convertView.setTag(tv);
        }
        else {
            tv = (TextView)convertView.getTag();
        }
        HardwareCheckItem data = (HardwareCheckItem)activity.entries.get(position);
        tv.setText(data.label);

        return convertView;
    }
}
