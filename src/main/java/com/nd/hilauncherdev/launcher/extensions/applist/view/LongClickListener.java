/*
 * Opens the list's item menu on a long press. It returns true to consume the event, so no click
 * follows.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

class LongClickListener implements View.OnLongClickListener{
    final AllappsListview listView;

    LongClickListener(AllappsListview allappsListview) {
        listView = allappsListview;
    }

    @Override
    public boolean onLongClick(View view) {
        listView.showItemMenu(view);
        return true;
    }
}
