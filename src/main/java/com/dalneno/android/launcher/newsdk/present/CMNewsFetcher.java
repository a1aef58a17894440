/*
 * Implements NewsFetcher for factory type 0; neither fetch overload uses its arguments or calls
 * the callback.
 */
package com.dalneno.android.launcher.newsdk.present;

/**
 * <p>描述：CM新闻SDK数据抓取类</p>
 */
public class CMNewsFetcher implements NewsFetcher {
    private int mPageCount = 10;

    @Override
    public void fetch(long channelId, int page, FetchNewsCallback callback) {

    }

    @Override
    public void fetch(long channelId, FetchNewsCallback callback) {

    }
}
