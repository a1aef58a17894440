package com.nd.hilauncherdev.launcher.settings.preference;

/**
 * 设置项键名的基类；各模块的键名类继承它并定义自己的键.
 */
public class PreferenceKeys {
}
