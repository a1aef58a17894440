package com.nd.hilauncherdev.launcher.support;

/**
 * 桌面辅助工具类的基类
 */
public abstract class SupportBase {
}
