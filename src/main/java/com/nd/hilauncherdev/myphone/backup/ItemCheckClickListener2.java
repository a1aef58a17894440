/*
 * When a row's check box is clicked, toggles that row's position in the adapter's
 * selectedPositions. It then tells the activity whether every row is selected. It does not call
 * notifyDataSetChanged.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

class ItemCheckClickListener2 implements View.OnClickListener {
    final BackupAppListAdapter owner;
    final int position;

	ItemCheckClickListener2(final BackupAppListAdapter adapter, final int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectedPositions.contains(position)) {
            // Boxed so that the matching object is removed, not the element at that index.
            owner.selectedPositions.remove(new Integer(position));
        } else {
            owner.selectedPositions.add(new Integer(position));
        }
        owner.activity.setAllSelected(owner.selectedPositions.size() == owner.getCount());
    }
}
