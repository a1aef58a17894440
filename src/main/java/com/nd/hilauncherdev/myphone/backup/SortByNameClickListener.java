/*
 * Menu entry labelled sort by name. When the activity's unusedFlag is set, it sorts the adapter's
 * list in place with BackupNameComparator and redraws. The popup closes either way.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

import java.util.Collections;

class SortByNameClickListener implements View.OnClickListener {
    final SortMenuClickListener owner;

    SortByNameClickListener(final SortMenuClickListener menuclicklistener) {
        owner = menuclicklistener;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.unusedFlag) {
            Collections.sort(owner.activity.listAdapter.getItems(), new BackupNameComparator());
            owner.activity.listAdapter.notifyDataSetChanged();
        }
        owner.activity.popupWindow.dismiss();
    }
}
