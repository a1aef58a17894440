/*
 * Handles a trending news page that is both cached and relayed to an SDK callback. First, as in
 * the other trend trackers, a country with status 0 sets the shared header params "cc" and "lan1".
 * Then a non-empty news list goes into the content module's news item cache under the page task
 * mark, and the callback receives the whole SDKUINewsListInfo. Task type 1 puts the items at the
 * head of the cache; any other type appends them at the end. An empty list skips both the cache
 * write and onSuccess, so the callback is never told about that page.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.SDKUINewsListInfo;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;
import com.dalneno.base.android.mob.util.HttpCommonHeader;

import java.util.List;

/**
 * 获取热点新闻
 */
public class FetchTrendUINewsTracker extends BaseTracker {
    /**
     * May be null; each handler checks it.
     */
    private INewsSDKCallBack mCallback;
    public FetchTrendUINewsTracker(AMApplication mContext, IResultReceiver receiver, INewsSDKCallBack mCallback) {
        super(mContext, receiver);
        this.mCallback = mCallback;
    }

    @Override
    public void handleResult(OperateResult result) {
        SDKUINewsListInfo itemInfo = (SDKUINewsListInfo)result.getResultData();
        // Only status 0 updates the header params; otherwise the earlier values stay.
        if(itemInfo.getCountry() != null && itemInfo.getCountry().getCountryStatus() == 0){
            HttpCommonHeader.putExtraParams("cc", itemInfo.getCountry().getCountryCode());
            HttpCommonHeader.putExtraParams("lan1", itemInfo.getCountry().getLanguage());
        }

        List itemInfoList = itemInfo.getNewsList();
        if(!itemInfoList.isEmpty()){
            APageTaskMark taskMark = (APageTaskMark)result.getTaskMark();
            // Found through the module manager here, rather than getSubModule as in the sibling
            // trackers.
            ContentModule contentModule = (ContentModule)imContext.getModuleManager().getModule(
                    "content_module");
            InfoCache itemCache = contentModule.getNewsItemCache();
            // 刷新任务插入到缓存头部
            if(taskMark.getTaskType() == 1){
                itemCache.addItemInfoToCacheHead(taskMark,itemInfoList);
            }else {
                itemCache.addItemInfoToCache(taskMark, itemInfoList);
            }

            // Inside the non-empty branch, so onSuccess fires only when items were cached.
            if (mCallback != null) {
                mCallback.onSuccess((SDKUINewsListInfo) result.getResultData());
            }

        }
    }

    @Override
    public void handleFault(OperateResult result) {
        super.handleFault(result);
        // Faults without an ActionException never reach the callback.
        ActionException actionException = result.getActionException();
        if(actionException != null){
            if(mCallback != null) {
                mCallback.onError(actionException.getExCode(), actionException.getExMessage());
            }
        }
    }
}
