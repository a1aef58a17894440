/*
 * Paged task mark for one channel's news list, keyed by a channel id and a unique id that are both
 * set at construction and only read afterward.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

public class OtherNewsTaskMark extends APageTaskMark {

    private long channelId;

    private long uniqueId;

    public OtherNewsTaskMark(long channelId, long uniqueId) {
        this.channelId = channelId;
        this.uniqueId = uniqueId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // Both ids appear in this text, for example channelId=3, uniqueId=9.
        return "OtherNewsTaskMark{" +
                "channelId=" + channelId +
                ", uniqueId=" + uniqueId +
                '}';
    }
}
