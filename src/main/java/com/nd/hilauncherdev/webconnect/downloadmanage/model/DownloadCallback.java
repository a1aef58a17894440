package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * 下载任务的回调, 由任务构造时带入
 */
public interface DownloadCallback {
}
