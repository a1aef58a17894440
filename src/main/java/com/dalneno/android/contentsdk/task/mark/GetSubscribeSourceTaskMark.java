/*
 * Task mark for subscribed news sources that keeps its own copy of the source id array.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.util.Arrays;

/**
 * 获取订阅资讯源
 */
public class GetSubscribeSourceTaskMark extends ATaskMark {

    private long[] sourceIds;

    public GetSubscribeSourceTaskMark(long[] sourceIds) {
        // Copies the incoming array so later edits by the caller cannot change this mark, while a
        // null argument stays null.
        if (sourceIds != null) {
            this.sourceIds = new long[sourceIds.length];
            System.arraycopy(sourceIds, 0, this.sourceIds, 0, sourceIds.length);
        } else {
            this.sourceIds = sourceIds;
        }
    }

    public long[] getSourceIds() {
        // Hands out a fresh copy on each call, or null when no ids were given, so callers cannot
        // alter the stored array.
        long[] sourceIds = null;
        if (this.sourceIds != null) {
            sourceIds = new long[this.sourceIds.length];
            System.arraycopy(this.sourceIds, 0, sourceIds, 0, this.sourceIds.length);
        }
        return sourceIds;
    }

    @Override
    public String toString() {
        return "GetSubscribeSourceTaskMark{" +
                "sourceIds=" + Arrays.toString(sourceIds) +
                '}';
    }
}
