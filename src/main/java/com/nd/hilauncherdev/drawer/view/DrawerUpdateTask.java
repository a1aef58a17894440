/*
 * Runnable that makes the drawer view preload its widget previews when run.
 */
package com.nd.hilauncherdev.drawer.view;

class DrawerUpdateTask implements Runnable {
  DrawerUpdateTask(DrawerMainView drawerView) {
    this.drawerView = drawerView;
  }

  final DrawerMainView drawerView;

  @Override
  public void run() {
    drawerView.preloadWidgetPreviews();
  }
}
