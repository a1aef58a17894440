package com.nd.hilauncherdev.safecenter.firewall;

import android.view.View;

/**
 * Toggles the row's wifi block for every entry with the row's uid; the rules are applied when
 * the screen pauses.
 */
class WifiClickListener implements View.OnClickListener {
    final AppListAdapter adapter;

    WifiClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        adapter.activity.setBlockedFlag(holder.app.uid, 2, !holder.app.wifiBlocked);
        adapter.activity.changed = true;
        adapter.notifyDataSetChanged();
    }
}
