package com.nd.hilauncherdev.launcher.view.icon.behavior.impl;

import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;

/**
 * 普通快捷方式：直接使用数据中的图标
 */
public class PlainIconBehavior extends BaseIconBehavior {
}
