package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

/**
 * 在主线程用载入的数据刷新各个标签页
 */
class RefreshTabRunnable implements Runnable {
    final LoadDownloadsRunnable mLoader;

    RefreshTabRunnable(LoadDownloadsRunnable loader) {
        mLoader = loader;
    }

    @Override
    public void run() {
        mLoader.mActivity.refreshAdapters();
    }
}
