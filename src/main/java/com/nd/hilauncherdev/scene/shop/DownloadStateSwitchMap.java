/*
 * Table from download-task state ordinal to case number: READY gives 1, COMPLETED gives 2, and
 * every other state stays 0.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * 下载状态switch所用的序号映射
 */
class DownloadStateSwitchMap {
    static final int[] map = new int[OnlineSceneDownloader.SceneDownloadTaskState.values().length];

    static {
        try {
            // NoSuchFieldError is caught so that a constant missing at run time leaves its slot at
            // 0 instead of failing class setup.
            map[OnlineSceneDownloader.SceneDownloadTaskState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
