/*
 * Holds one list entry and, on click, passes it to the list view's launchApp; the clicked view
 * itself is not used.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;

// Launches the item bound to this listener when clicked
class FolderClickListener implements View.OnClickListener{
    final AllappsListview listView;
    final PinyinAppInfo appInfo;

    FolderClickListener(AllappsListview allappsListview, PinyinAppInfo pinYinappInfo) {
        listView = allappsListview;
        appInfo = pinYinappInfo;
    }

    @Override
    public void onClick(View view) {
        listView.launchApp(appInfo);
    }
}
