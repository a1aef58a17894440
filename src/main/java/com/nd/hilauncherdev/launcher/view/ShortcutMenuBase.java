package com.nd.hilauncherdev.launcher.view;

/**
 * 图标长按弹出的快捷菜单，由 ShortcutMenu 实现
 */
public interface ShortcutMenuBase extends MenuController {
}
