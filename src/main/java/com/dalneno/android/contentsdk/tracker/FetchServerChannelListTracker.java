/*
 * Receives task results, but the result handler is empty, so nothing is written to any channel
 * list cache.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

/**
 * @description : 从网络端获取频道列表
 */
public class FetchServerChannelListTracker extends BaseTracker {
    private final static String TAG = FetchServerChannelListTracker.class.getSimpleName();

    public FetchServerChannelListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }


    /**
     * Empty: the result data is never read and no cache entry is written.
     */
    @Override
    public void handleResult(OperateResult result) {

    }
}
