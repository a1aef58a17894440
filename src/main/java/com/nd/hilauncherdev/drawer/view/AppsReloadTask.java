package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;

class AppsReloadTask implements Runnable {
  AppsReloadTask(AppsRefreshListener param) {
    owner = param;
  }

  final AppsRefreshListener owner;

  @Override
  public void run() {
    owner.drawerView.appGroup.getItems().clear();
    owner.drawerView.appGroup.getItems().addAll(owner.drawerView.prepareApps(AppDataFactory.getInstance().queryAppTable(owner.drawerView.getContext(), true)));
    owner.drawerView.slidingView.reLayout();
    owner.drawerView.slidingView.snapToScreen(0);
  }
}
