/*
 * Sends menu requests to a SceneMenu popup when LauncherImageUtil reports a scene, and to the
 * launcher's home menu otherwise. isOnScene is asked again on every call, so the branch taken
 * depends on the state at call time, not on the state at construction.
 */
package com.nd.hilauncherdev.menu;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.popup.SceneMenu;

/**
 * 底景菜单控制器
 *
 */
public class SceneMenuController{

    /**
     * Created only when a scene was active at construction; otherwise it stays null.
     */
    private SceneMenu sceneMenu = null;

    public SceneMenuController(Launcher lancher){
        if (LauncherImageUtil.isOnScene()) {
            sceneMenu = new SceneMenu(LauncherImageUtil.getLauncher());
        }
    }

    public void show(){
        // An exception in either branch is caught and printed instead of reaching the caller.
        try {
            if (LauncherImageUtil.isOnScene()) {
                sceneMenu.show();
            } else {
                Launcher launcher = LauncherImageUtil.getLauncher();
                // When LauncherImageUtil returns no launcher, nothing is shown.
                if(launcher != null){
                    launcher.showHomeMenu();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide(){
        if (LauncherImageUtil.isOnScene()) {
            sceneMenu.dismiss();
        }
    }

    public void dispose(){
        if (LauncherImageUtil.isOnScene()) {
            sceneMenu.dismiss();
        }
    }
}
