/*
 * On click, opens the app chooser for the list's activity, then dismisses the list's sort popup.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

import com.nd.hilauncherdev.launcher.extensions.AppChooserHelper;

class DismissClickListener implements View.OnClickListener{
    final AllappsListview listView;

    DismissClickListener(AllappsListview allappsListview) {
        listView = allappsListview;
    }

    @Override
    public void onClick(View view) {
        AppChooserHelper.showAppChooser(listView.activity);
        listView.sortPopup.dismiss();
    }
}
