/*
 * Click handler that holds only its list view. It records a one-time preference flag before the
 * list's search is opened.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

// Marks the searcher toast as shown and opens the search.
class ShowAppsClickListener implements View.OnClickListener{
    final AllappsListview listView;

    ShowAppsClickListener(AllappsListview allappsListview) {
        listView = allappsListview;
    }

    @Override
    public void onClick(View view) {
        // The preference is written only on the first click; later clicks just open search.
        if (!LauncherPreferences.getInstance().isToastSearcher()) {
            LauncherPreferences.getInstance().markToastSearcher();
        }
        listView.openSearch();
    }
}
