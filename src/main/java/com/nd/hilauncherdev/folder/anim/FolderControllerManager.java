/*
 * Keeps one folder animation controller per folder style and hands out the one matching a mode.
 * The dock controller exists from construction; the drawer controller exists only after
 * setDrawerView receives a non-null view, and it is attached with the mode last stored by setMode,
 * so either call order leaves both attached to the same mode.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.launcher.Launcher;

public class FolderControllerManager {
    private DockFolderAnim launcherController;
    private DrawerFolderTransition folderDrawerController;
    private Launcher launcher;

    private int viewMode = FolderPanelController.STYLE_LIST;


    public FolderControllerManager(Launcher launcher) {
        this.launcher = launcher;
        this.launcherController = new DockFolderAnim(launcher);
    }

    public void setMode(Launcher launcher, int mode) {
        viewMode = mode;
        this.launcherController.attachToLauncher(launcher, mode);
        if (folderDrawerController != null) {
            folderDrawerController.attachToLauncher(launcher, mode);
        }
    }


    public void setDrawerView(DrawerMainView drawerView) {
        if (drawerView != null) {

            this.folderDrawerController = new DrawerFolderTransition(launcher, drawerView);
            this.folderDrawerController.attachToLauncher(launcher, viewMode);
        }
    }


    /**
     * Compact maps to the dock controller and list to the drawer controller; any other mode, or
     * list before a drawer view was set, yields null, so callers must check.
     */
    public FolderAnimCallback getController(int mode) {
        FolderAnimBase controller = null;
        switch (mode) {
            case FolderPanelController.STYLE_COMPACT:
                controller = this.launcherController;
                break;
            case FolderPanelController.STYLE_LIST:
                controller = this.folderDrawerController;
                break;
        }
        return controller;
    }
}
