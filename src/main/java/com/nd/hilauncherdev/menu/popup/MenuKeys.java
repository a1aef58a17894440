package com.nd.hilauncherdev.menu.popup;

/**
 * Keys of the scene menu's items, in grid order. Each key names the item's icon, and the key
 * with "_text" its label (see SceneMenu.getResourceId).
 */
public class MenuKeys {

    public static final String[] keys = { "menu_fir_fir", "menu_fir_five", "menu_sec_five", "menu_fir_six",
            "menu_fir_seven", "menu_fir_exit_scene" };
}
