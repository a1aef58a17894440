/*
 * Pages a news channel through NewsSDK.fetchModelTrendNews and passes each SDK response straight
 * to the caller's FetchNewsCallback. Before forwarding, it records the last item's id as a cursor
 * for the next request. The page counter and cursor are static, so every instance shares one
 * sequence.
 */
package com.dalneno.android.launcher.newsdk.present;

import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.android.contentsdk.bean.SDKModelNewsSummary;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.news.sdk.NewsSDK;

import java.util.List;

/**
 * <p>描述：dr新闻SDK数据抓取类</p>
 */
public class DrNewsFetcher implements NewsFetcher {

    /**
     * Static: shared by all instances, so a new fetcher from the factory continues where the
     * previous one stopped.
     */
    private static int mCurrentPage = 1;
    static long mLastNewsId = 0;

    /**
     * @param page     指定页码抓取数据 提供给ui界面调用
     */
    @Override
    public void fetch(long channelId, final int page, final FetchNewsCallback callback) {
        // Page is 1-based here and the SDK receives page - 1, so page 1 is sent as 0.
        NewsSDK.fetchModelTrendNews(channelId, page - 1, mLastNewsId, new INewsSDKCallBack<SDKModelNewsListInfo>() {
            @Override
            public void onSuccess(SDKModelNewsListInfo sdkModelNewsListInfo) {
                List<SDKModelNewsSummary> newsList = sdkModelNewsListInfo.getNewsList();
                if (newsList != null && newsList.size() > 0) {
                    // An empty or null list leaves the previous cursor in place.
                    mLastNewsId = newsList.get(newsList.size() - 1).getId();
                }
                callback.onSuccess(sdkModelNewsListInfo);
            }

            @Override
            public void onError(int code, String errorMessage) {
                callback.onError(code, errorMessage);
            }
        });
    }

    @Override
    public void fetch(long channelId, FetchNewsCallback callback) {
        // Fetches the current page before incrementing, so the first call requests page 1 and the
        // next requests page 2.
        fetch(channelId, mCurrentPage, callback);
        mCurrentPage++;
    }
}
