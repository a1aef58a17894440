/*
 * Contract for a view showing the drawer's app list: it takes full, sorted or updated lists,
 * filters by a search string, and is wired to the launcher and a drag controller.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.SlidingDragController;

import java.util.List;

public interface AppsView {
  void setAlpha(float alpha, boolean focusable);

  void filterApps(String search);

  void setSortedApps(List all);

  boolean isVisible();

  void updateApps(List list);

  boolean isOpaque();

  void setApps(List list);

  void setDragController(SlidingDragController dragController);

  void setLauncher(Launcher launcher);
}
