/*
 * Caches task marks by name so that repeated requests share one mark. This lets
 * NewsSDKServiceWrapper.submitLogEvents recognise a task already queued under that mark.
 */
package com.dalneno.news.sdk.task;

import com.dalneno.base.android.mob.task.MTaskMarkPool;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.news.sdk.task.mark.SubmitLogEventTaskMark;

import java.util.HashMap;
import java.util.Map;

public class NewsSDKTaskMarkPool extends MTaskMarkPool {

    /**
     * 当前任务标识
     */
    private Map mTaskMarkMap = new HashMap();


    /**
     * 获取当前操作的任务标识
     *
     * @param operName
     *            任务名称
     */
    public ATaskMark getCurrseTaskMark(String operName) {
        // Returns null for any name whose mark has not yet been created by a getter such as
        // getSubmitLogEventTaskMark.
        ATaskMark currseMark = (ATaskMark) mTaskMarkMap.get(operName);
        return currseMark;
    }

    /**
     * 获取提交日志标识
     */
    public SubmitLogEventTaskMark getSubmitLogEventTaskMark() {
        // The first call creates and stores the mark under "SubmitLogEventTaskMark", and later
        // calls return that same instance until reinitForLongLive clears the map.
        String operName = SubmitLogEventTaskMark.class.getSimpleName();
        SubmitLogEventTaskMark currseMark = (SubmitLogEventTaskMark) mTaskMarkMap.get(operName);
        if(currseMark == null) {
            currseMark = new SubmitLogEventTaskMark();
            mTaskMarkMap.put(operName, currseMark);
        }
        return currseMark;
    }


    /**
     * 再次构建长期对象
     */
    @Override
    public void reinitForLongLive() {
        super.reinitForLongLive();
        // Clearing the map means the next getter call creates a fresh mark instead of reusing the
        // old one.
        this.mTaskMarkMap.clear();
    }
}
