package com.nd.hilauncherdev.launcher;

/**
 * Told by the drawer when it becomes visible or hidden; see Launcher.drawerStateListener.
 */
public interface DrawerStateListener {

	void onDrawerShow();

	void onDrawerHide();
}
