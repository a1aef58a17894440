/*
 * Replaces the list's pending items with an empty list, then posts ShowTitlesRunnable on the
 * list's handler. That runnable reads the two title views kept here, and it shows titles only if
 * at least two items have been added to the new list by the time it runs.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.widget.TextView;

import java.util.ArrayList;

class RefreshAppsRunnable implements Runnable{
    final TextView firstTitle;
    final TextView secondTitle;
    final AllappsListview listView;

    RefreshAppsRunnable(AllappsListview allappsListview, TextView textView, TextView textView1) {
        listView = allappsListview;
        firstTitle = textView;
        secondTitle = textView1;
    }

    @Override
    public void run() {
        listView.pendingItems = new ArrayList<>();
        listView.handler.post(new ShowTitlesRunnable(this));
    }
}
