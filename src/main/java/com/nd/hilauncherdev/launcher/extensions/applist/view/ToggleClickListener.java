/*
 * On click, opens the list view's sort menu.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{
    final AllappsListview listView;

    ToggleClickListener(AllappsListview allappsListview) {
        listView = allappsListview;
    }

    @Override
    public void onClick(View v) {
        listView.showSortMenu();
    }
}
