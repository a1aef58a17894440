/*
 * Fetches news either at an explicit page or at the fetcher's own next page.
 */
package com.dalneno.android.launcher.newsdk.present;

/**
 * <p>
 * 描述：新闻SDK抓取新闻流数据<br>
 */
public interface NewsFetcher {

    void fetch(long channelId,int pageIndex, FetchNewsCallback callback);

    void fetch(long channelId, FetchNewsCallback callback);
}
