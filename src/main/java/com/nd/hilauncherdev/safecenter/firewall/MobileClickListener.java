package com.nd.hilauncherdev.safecenter.firewall;

import android.view.View;

/**
 * Toggles the row's mobile block for every entry with the row's uid; the rules are applied when
 * the screen pauses.
 */
class MobileClickListener implements View.OnClickListener {
    final AppListAdapter adapter;

    MobileClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        adapter.activity.setBlockedFlag(holder.app.uid, 1, !holder.app.mobileBlocked);
        adapter.activity.changed = true;
        adapter.notifyDataSetChanged();
    }
}
