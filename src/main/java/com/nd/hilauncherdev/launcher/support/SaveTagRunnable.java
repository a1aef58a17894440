/*
 * Writes the moved view's new screen and cell into its tagged ItemInfo and persists the layout.
 * The screen is the workspace's current screen at the time run() executes.
 */
package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

class SaveTagRunnable implements Runnable {
   final CellMoveListener listener;

   SaveTagRunnable(CellMoveListener listener) {
      this.listener = listener;
   }

   public void run() {
      ItemInfo info = (ItemInfo)this.listener.view.getTag();
      info.screen = this.listener.host.workspace.getCurrentScreenIndex();
      info.cellX = this.listener.cellX;
      info.cellY = this.listener.cellY;
      BaseLauncherModel.updateItemLayout(LauncherConstants.getApplicationContext(), info);
   }
}
