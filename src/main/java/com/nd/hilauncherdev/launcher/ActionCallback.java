/*
 * Callback with one no-argument action, run through execute with no result.
 */
package com.nd.hilauncherdev.launcher;

/**
 * 无权限访问全局动作执行回调接口
 */
interface ActionCallback {
    void execute();
}
