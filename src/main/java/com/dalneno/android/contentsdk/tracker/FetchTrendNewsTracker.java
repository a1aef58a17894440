/*
 * Passes a trending news list to an SDK callback. First, when the response has a country with
 * status 0, it copies that country's code and language into the shared HTTP extra params "cc" and
 * "lan1". A fault with an ActionException goes to the callback's onError with the code and
 * message. The null callback case is skipped in both handlers.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.bean.SDKNewsListInfo;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;
import com.dalneno.base.android.mob.util.HttpCommonHeader;

/**
 * 获取热点新闻
 */
public class FetchTrendNewsTracker extends BaseTracker {
    /**
     * Optional; checked for null before each call.
     */
    private INewsSDKCallBack mCallback;
    public FetchTrendNewsTracker(AMApplication mContext, IResultReceiver receiver, INewsSDKCallBack mCallback) {
        super(mContext, receiver);
        this.mCallback = mCallback;
    }

    @Override
    public void handleResult(OperateResult result) {
        SDKNewsListInfo itemInfo = (SDKNewsListInfo)result.getResultData();
        // Header params are only overwritten on status 0; otherwise earlier values remain.
        if(itemInfo.getCountry() != null && itemInfo.getCountry().getCountryStatus() == 0){
            HttpCommonHeader.putExtraParams("cc", itemInfo.getCountry().getCountryCode());
            HttpCommonHeader.putExtraParams("lan1", itemInfo.getCountry().getLanguage());
        }

        if (mCallback != null) {
            // Called after the header params are updated.
            mCallback.onSuccess((SDKNewsListInfo) result.getResultData());
        }
    }

    @Override
    public void handleFault(OperateResult result) {
        // The superclass handles the fault first, then the callback.
        super.handleFault(result);
        ActionException actionException = result.getActionException();
        if(actionException != null){
            if(mCallback != null) {
                mCallback.onError(actionException.getExCode(), actionException.getExMessage());
            }
        }
    }
}
