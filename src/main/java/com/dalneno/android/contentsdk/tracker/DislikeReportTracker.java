/*
 * Receives a task result through BaseTracker, but the result handler is empty, so a success here
 * writes no cache and calls nothing.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class DislikeReportTracker extends BaseTracker {

    private static final String TAG = DislikeReportTracker.class.getSimpleName();

    public DislikeReportTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    /**
     * Empty override: the result data is never read.
     */
    @Override
    public void handleResult(OperateResult result) {

    }
}
