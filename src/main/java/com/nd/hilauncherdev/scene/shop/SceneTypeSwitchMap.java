/*
 * Two ordinal-to-case tables for switch statements. Scene types map as ONLINE 1, LOCAL 2 and
 * MANAGER 3, and download-task states as READY 1, PAUSE 2, DOWNLOADING 3 and COMPLETED 4.
 * Constants not listed stay 0, and each assignment catches NoSuchFieldError so that one missing
 * constant only leaves its own slot at 0.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * 场景类型和下载状态switch所用的序号映射
 */
class SceneTypeSwitchMap {
    static final int[] map = new int[SimpleScene.SceneType.values().length];
    static final int[] downloadStateMap;

    static {
        try {
            map[SimpleScene.SceneType.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[SimpleScene.SceneType.LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            map[SimpleScene.SceneType.MANAGER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // DownloadStateSwitchMap numbers COMPLETED as 2 while this table gives it 4, so a switch
        // must use the table it was written against.
        downloadStateMap = new int[OnlineSceneDownloader.SceneDownloadTaskState.values().length];
        try {
            downloadStateMap[OnlineSceneDownloader.SceneDownloadTaskState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            downloadStateMap[OnlineSceneDownloader.SceneDownloadTaskState.PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            downloadStateMap[OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            downloadStateMap[OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e7) {
        }
    }
}
