package com.nd.hilauncherdev.framework;

/**
 * String constants for shortcut slots, third-party app hint preferences and the app market's
 * updatable-apps broadcast, alongside whatever AppHintConstants declares.
 */
public class ShortcutKeys extends AppHintConstants{

    
    /************************  快捷方式key   *********************************/
    
    public static final String SHORTCUT_SLOT_PACKAGE = "com.nd.shortcut.shortcutslot";
    /**
     * Built by suffixing the slot package, giving com.nd.shortcut.shortcutslot.switch_setting.
     */
    public static final String SHORTCUT_SLOT_SWITCH_SETTING = SHORTCUT_SLOT_PACKAGE + ".switch_setting"; 
    public static final String FLOAT_WINDOW_SHOW_KEY = "is_float_window_show";
    

    // anyshare
    public static final String ANYSHARE_PACKAGE = "com.nd.android.anyshare";
    /***
     * 第三方应用配置文件key
     */
    public static final String OTHER_HINT_KEY = "hilauncherdev.application.other.hint";//第三方应用是否有提示
    public static final String OTHER_TYPE_KEY = "hilauncherdev.application.other.type";//第三方应用提醒类型
    public static final String OTHER_TOGGLE_KEY = "hilauncherdev.application.other.toggle";//第三方应用是否有角标
    
    //配置文件名
    public static final String THIRD_PACKAGE_PREF_NAME = "third_package_preference";

    /************************  应用市场快捷方式key   *******************************/
    
    public static final String PANDASPACE_PACKAGE = "com.dragon.android.pandaspace";
    public static final String PANDASPACE_REQUEST_UPDATABLE_ACTION = "com.dragon.android.pandaspace.request.updatable.apps";
    /**
     * UpdatableAppNotifier sends a broadcast with this action and a zero count in the extra below.
     */
    public static final String PANDASPACE_SEND_UPDATABLE_ACTION = "com.dragon.android.pandaspace.send.updatable.apps";
    /**
     * Int extra key that carries the updatable-app count in that broadcast.
     */
    public static final String PANDASPACE_UPDATABLE_NUM_EXTRA = "com.dragon.android.pandaspace.updatable.num";
    
}
