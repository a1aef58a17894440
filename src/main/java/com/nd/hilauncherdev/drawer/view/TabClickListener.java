/*
 * Switches the drawer among its app, widget and phone tabs when a tab view is clicked, stopping
 * any running scroll first. It records IN_ALL_APP for the app tab and OUT_ALL_APP for the others.
 * Only the widget tab resets the widget refresh.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  TabClickListener(DrawerMainView drawerView) {
    this.drawerView = drawerView;
  }

  final DrawerMainView drawerView;

  @Override
  public void onClick(View paramView) {
    drawerView.slidingView.abortScroll();
    if (paramView == drawerView.appTab) {
      drawerView.selectTabByTag("app");
      drawerView.launcher.recordScreenEvent("IN_ALL_APP");
    } else if (paramView == drawerView.widgetTab) {
      drawerView.selectTabByTag("widget");
      drawerView.launcher.recordScreenEvent("OUT_ALL_APP");
      drawerView.resetWidgetRefresh();
    } else if (paramView == drawerView.myPhoneTab) {
      drawerView.selectTabByTag("myPhone");
      drawerView.launcher.recordScreenEvent("OUT_ALL_APP");
    }
  }
}
