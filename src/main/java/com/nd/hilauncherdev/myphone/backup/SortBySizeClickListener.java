/*
 * Menu entry labelled sort by size. When the activity's unusedFlag is set, it sorts the adapter's
 * list in place with BackupVersionComparator and redraws. The popup closes either way.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

import java.util.Collections;

class SortBySizeClickListener implements View.OnClickListener {
    final SortMenuClickListener owner;

    SortBySizeClickListener(final SortMenuClickListener menuclicklistener) {
        owner = menuclicklistener;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.unusedFlag) {
            Collections.sort(owner.activity.listAdapter.getItems(), new BackupVersionComparator());
            owner.activity.listAdapter.notifyDataSetChanged();
        }
        owner.activity.popupWindow.dismiss();
    }
}
