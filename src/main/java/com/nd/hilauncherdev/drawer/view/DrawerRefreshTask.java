/*
 * Runnable that makes the drawer view reload its widgets, passing true.
 */
package com.nd.hilauncherdev.drawer.view;

class DrawerRefreshTask implements Runnable {
  DrawerRefreshTask(DrawerMainView drawerView) {
    this.drawerView = drawerView;
  }

  final DrawerMainView drawerView;

  @Override
  public void run() {
    drawerView.reloadWidgets(true);
  }
}
