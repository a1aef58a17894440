package com.nd.hilauncherdev.datamodel;

/**
 * 全局环境，与 LauncherImageUtil 相同
 */
public class Global extends LauncherImageUtil {
}
