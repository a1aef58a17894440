/*
 * Replaces the country list held by the cloud config cache with the list in the task result. The
 * same list object is cleared and refilled, so anyone holding a reference to it sees the new
 * contents.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.cache.CloudConfigCache;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

/**
 * @description : 获取国家列表Tracker
 */
public class GetCountryListTracker extends BaseTracker {


    private CloudConfigCache rawCache;

    public GetCountryListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
        ContentModule contentModule = (ContentModule)imContext.getSubModule("content_module");
        // Fetched once at construction, so the content module must be registered before this
        // tracker is built.
        rawCache = contentModule.getCloudConfigCache();
    }

    @Override
    public void handleResult(OperateResult result) {
        List originList = rawCache.getCountryInfoList();
        // Cleared before the refill, so countries missing from the new result do not survive.
        originList.clear();
        List countryInfoList = (List)result.getResultData();
        originList.addAll(countryInfoList);
    }


}
