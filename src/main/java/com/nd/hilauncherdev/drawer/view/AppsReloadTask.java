/*
 * Runnable that rebuilds the drawer's app group from a fresh app-table query grouped into folders,
 * then re-lays out the sliding view and returns it to screen 0.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;

class AppsReloadTask implements Runnable {
  AppsReloadTask(DelayedReloadTask param) {
    owner = param;
  }

  final DelayedReloadTask owner;

  @Override
  public void run() {
    owner.mainView.appGroup.getItems().clear();
    owner.mainView.appGroup.getItems().addAll(owner.mainView.groupByFolders(AppDataFactory.getInstance().queryAppTable(owner.mainView.getContext(), true)));
    owner.mainView.slidingView.reLayout();
    owner.mainView.slidingView.snapToScreen(0);
  }
}
