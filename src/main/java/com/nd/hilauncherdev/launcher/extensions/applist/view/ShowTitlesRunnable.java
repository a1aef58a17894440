/*
 * Turns the list's pending market items into formatted section titles and shows the first two in
 * the parent's title views. It runs on the list's handler after RefreshAppsRunnable posts it.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

import com.nd.hilauncherdev.drawer.view.appmarket.model.AppMarketInfo;

import java.util.List;

class ShowTitlesRunnable implements Runnable{
    final RefreshAppsRunnable parent;

    ShowTitlesRunnable(RefreshAppsRunnable refreshAppsRunnable) {
        parent = refreshAppsRunnable;
    }

    @Override
    public void run() {
        // With fewer than two items, the second title could not be filled, so nothing is shown.
        int num = parent.listView.pendingItems.size();
        // Checks if there are enough
        // of them to draw titles.
        if(num < 2)
            return;

        // More than seven items drops five. For example, 10 items gives 5 titles, while 7 items
        // gives 7 and 2 items gives 2.
        num = num > 7 ? num-5 : num;

        parent.listView.sectionTitles = new String[num];
        int index = 0;

        // Each pending item must be an AppMarketInfo; its title is inserted into a string
        // resource.
        for (AppMarketInfo marketItem : (List<AppMarketInfo>) parent.listView.pendingItems) {
            if (index >= num)
                break;

            parent.listView.sectionTitles[index] = parent.listView.getResources().getString(2131297085, marketItem.title);
            index++;
        }

        parent.firstTitle.setVisibility(View.VISIBLE);
        parent.firstTitle.setText(parent.listView.sectionTitles[0]);
        parent.secondTitle.setText(parent.listView.sectionTitles[1]);
    }
}
