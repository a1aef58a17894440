package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * 操作结果返回回调
 */
public interface ResultCallback {
    /**
     * 获取操作结果
     *
     * @param result 返回结果
     */
    void getResult(Object result);
}
