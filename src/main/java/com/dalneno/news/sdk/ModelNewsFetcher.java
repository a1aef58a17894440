/*
 * Starts an asynchronous fetch of news for one module id through a task mark taken from the
 * content module's pool. It records an analytics startup with each request.
 */
package com.dalneno.news.sdk;

import com.dalneno.android.contentsdk.task.FetchTrandUINewsTaskMark;
import com.dalneno.android.contentsdk.tracker.INewsSDKCallBack;
import com.dalneno.android.news.analytics.LockNdAnalytics;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

public class ModelNewsFetcher implements IResultReceiver {

    private NewsSdkApp mSdkApp;
    private FetchTrandUINewsTaskMark mFetchTrendNewsTaskMark;
    private long modelId;

    public ModelNewsFetcher(NewsSdkApp mSdkApp, long modelId) {
        this.mSdkApp = mSdkApp;
        this.modelId = modelId;
        // This constructor sets no task type or paging fields, so the request carries whatever the
        // pooled mark already holds.
        mFetchTrendNewsTaskMark = this.mSdkApp.getContentModule().getNewsTaskMarkPool().getFetchTrendUINewsTaskMark(modelId);
    }

    public ModelNewsFetcher(NewsSdkApp mSdkApp, long modelId, int pageIndex, long lastId) {
        this.mSdkApp = mSdkApp;
        this.modelId = modelId;
        mFetchTrendNewsTaskMark = this.mSdkApp.getContentModule().getNewsTaskMarkPool().getFetchTrendUINewsTaskMark(modelId);
        mFetchTrendNewsTaskMark.setTaskType(0);
        // The paging fields are written onto the mark before the fetch, so the request carries
        // this page index and last id.
        mFetchTrendNewsTaskMark.getPageInfo().setLastId(lastId);
        mFetchTrendNewsTaskMark.getPageInfo().setPageIndex(pageIndex);
    }

    public void doFetchAsynWithBallBack(INewsSDKCallBack callBack) {
        mSdkApp.getContentModule().getNewsServiceWrapper().fetchTrendModelNews(ModelNewsFetcher.this, mFetchTrendNewsTaskMark, modelId, callBack);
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
