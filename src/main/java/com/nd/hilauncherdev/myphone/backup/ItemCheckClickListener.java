/*
 * Toggles one row's position in the adapter's checkedPositions, tells BackupDataActivity whether
 * every row is now checked, and refreshes the title count when a title view is set.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

import com.dalneno.android.launcher91.myphone.R;

class ItemCheckClickListener implements View.OnClickListener {
    final BackupDataAdapter adapter;
    final int position;

    ItemCheckClickListener(BackupDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkedPositions.contains(position)) {
            // The position is boxed so that remove(Object) is called; remove(int) would drop the
            // entry at that index instead.
            adapter.checkedPositions.remove(new Integer(position));
        } else {
            adapter.checkedPositions.add(position);
        }

        ((BackupDataActivity) adapter.context).setAllSelected(adapter.checkedPositions.size() == adapter.getCount());
        if (adapter.titleView != null) {
            // E.g. with 3 checked rows the title becomes the title text followed by "(3)".
            adapter.titleView.setText(adapter.context.getString(R.string.myhone_backup_title) + "(" + adapter.checkedPositions.size() + ")");
        }

    }
}
