/*
 * Opens the sort popup below the clicked view. The popup is built on the first click and kept in
 * the activity for later clicks. The labels are in the order size, name, date, with one click
 * listener for each. Every listener sorts through the same activity and closes this same popup.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.view.View;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.MemoryUtils;

class SortMenuClickListener implements View.OnClickListener {
    final BackupAppMainActivity activity;

    SortMenuClickListener(final BackupAppMainActivity backupappmainactivity) {
        activity = backupappmainactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow == null) {
            String s1 = activity.getString(R.string.myphone_wp_sort_by_size);
            String s = activity.getString(R.string.myphone_wp_sort_by_name);
            String s2 = activity.getString(R.string.myphone_wp_sort_by_date);
            String[] as = new String[] {s1, s, s2};
            int textColor = 0;
            // Listener i is built for label i in the array above.
            View.OnClickListener aonclicklistener[] = new View.OnClickListener[3];
            aonclicklistener[0] = new SortBySizeClickListener(this);
            aonclicklistener[1] = new SortByNameClickListener(this);
            aonclicklistener[2] = new SortByDateClickListener(this);
            activity.popupWindow = MemoryUtils.createPopupWindow(activity,textColor, as, aonclicklistener);
        }
        activity.popupWindow.showAsDropDown(view);
    }
}
