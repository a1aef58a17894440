/*
 * Click listener bound to one app: any click passes that app to the list view's `launchApp`,
 * whichever view was clicked.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.view.View;

import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;

class AppClickListener implements View.OnClickListener {
    final AllappsListview listView;
    final PinyinAppInfo appInfo;

    AppClickListener(AllappsListview listView, PinyinAppInfo appInfo) {
        this.listView = listView;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View view) {
        listView.launchApp(appInfo);
    }
}
