/*
 * Relays a trending model news list to an SDK callback. When the response carries a country whose
 * status is 0, the shared HTTP extra params "cc" and "lan1" are set from its country code and
 * language, so later requests send them. Faults carrying an ActionException reach the callback's
 * onError with that exception's code and message. A null callback is skipped on both the success
 * and fault paths.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.bean.SDKModelNewsListInfo;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;
import com.dalneno.base.android.mob.util.HttpCommonHeader;

/**
 * 获取热点新闻
 */
public class FetchTrendModelNewsTracker extends BaseTracker {
    /**
     * May be null; both handlers check it before use.
     */
    private INewsSDKCallBack mCallback;
    public FetchTrendModelNewsTracker(AMApplication mContext, IResultReceiver receiver, INewsSDKCallBack mCallback) {
        super(mContext, receiver);
        this.mCallback = mCallback;
    }

    @Override
    public void handleResult(OperateResult result) {
        SDKModelNewsListInfo itemInfo = (SDKModelNewsListInfo)result.getResultData();

        // Any other status, or no country, leaves the previous header params in place.
        if(itemInfo.getCountry() != null && itemInfo.getCountry().getCountryStatus() == 0){
            HttpCommonHeader.putExtraParams("cc", itemInfo.getCountry().getCountryCode());
            HttpCommonHeader.putExtraParams("lan1", itemInfo.getCountry().getLanguage());
        }

        if (mCallback != null){
            // Hands over the same result data object that was read above.
            mCallback.onSuccess((SDKModelNewsListInfo) result.getResultData());
        }
    }

    @Override
    public void handleFault(OperateResult result) {
        // Base fault handling runs before the callback is told.
        super.handleFault(result);
        ActionException actionException = result.getActionException();
        if(actionException != null){
            if(mCallback != null){
                mCallback.onError(actionException.getExCode(), actionException.getExMessage());
            }
        }
    }
}
