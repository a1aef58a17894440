/*
 * Starts an asynchronous fetch of the trend news list, filtered by news type and recommendation
 * source, through a task mark taken from the content module's pool. It records an analytics
 * startup with each request.
 */
package com.dalneno.news.sdk;

import com.dalneno.android.contentsdk.task.mark.FetchTrendNewsTaskMark;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.android.news.analytics.LockNdAnalytics;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

public class NewsFetcher implements IResultReceiver {

    private NewsSdkApp mSdkApp;
    private FetchTrendNewsTaskMark mFetchTrendNewsTaskMark;
    private int newsType;
    private int recommendSource;

    public NewsFetcher(NewsSdkApp mSdkApp, int newsType, int recommendSource) {
        this.mSdkApp = mSdkApp;
        this.newsType = newsType;
        this.recommendSource = recommendSource;
        mFetchTrendNewsTaskMark = this.mSdkApp.getContentModule().getNewsTaskMarkPool().getFetchTrendNewsTaskMark();
        // Both constructors set task type 0. Only the paging constructor also writes a page index
        // and last id, so this one leaves any paging values the mark already holds.
        mFetchTrendNewsTaskMark.setTaskType(0);
    }

    public NewsFetcher(NewsSdkApp mSdkApp, int newsType, int recommendSource, int pageIndex, long lastId) {
        this.mSdkApp = mSdkApp;
        this.newsType = newsType;
        this.recommendSource = recommendSource;
        mFetchTrendNewsTaskMark = this.mSdkApp.getContentModule().getNewsTaskMarkPool().getFetchTrendNewsTaskMark();
        mFetchTrendNewsTaskMark.setTaskType(0);
        mFetchTrendNewsTaskMark.getPageInfo().setLastId(lastId);
        mFetchTrendNewsTaskMark.getPageInfo().setPageIndex(pageIndex);
    }

    public void doFetchAsynWithBallBack(INewsSDKCallBack callBack) {
        // newsType and recommendSource are passed to the service on each call; they are never
        // stored on the mark.
        mSdkApp.getContentModule().getNewsServiceWrapper().fetchTrendNews(NewsFetcher.this, mFetchTrendNewsTaskMark, newsType, recommendSource, callBack);
        LockNdAnalytics.startup(mSdkApp);
    }

    /**
     * Empty: this object is passed to the wrapper as the receiver, but it takes no action on a
     * result.
     */
    @Override
    public void receiveResult(ATaskMark taskMark, ActionException actionException, Object o) {
    }

}
