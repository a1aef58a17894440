/*
 * Holds the two SharedPreferences key strings that SettingsPreferences uses for the back-press
 * switch and the folder-style switch.
 */
package com.nd.hilauncherdev.settings;

public class NavigationFolderPreferenceKeys {
    /** 后退功能键 */
    public static final String navigationBackPress = "settings_navigation_back_press";
    /** 文件夹样式开关 */
    public static final String folderStyleSwitch = "settings_folder_style_switch";
    

}
