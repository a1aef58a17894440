/*
 * Paged task mark for hot news over several channels, holding one array of channel ids and one
 * array of unique ids.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

import java.util.Arrays;

/**
 * 热点新闻TaskMark
 */
public class HotNewsTaskMark extends APageTaskMark {

    private long[] channelIds;

    private long[] uniqueIds;

    /**
     * Stores both array references as given, without copying them and without checking their
     * lengths against each other.
     */
    public HotNewsTaskMark(long[] channelIds, long[] uniqueIds) {
        this.channelIds = channelIds;
        this.uniqueIds = uniqueIds;
    }

    public long[] getChannelIds() {
        return channelIds;
    }

    public long[] getUniqueIds() {
        return uniqueIds;
    }

    @Override
    public String toString() {
        // Each array is printed by Arrays.toString, for example channelIds=[1, 2], or null when
        // that array is null.
        return "HotNewsTaskMark{" +
                "channelIds=" + Arrays.toString(channelIds) +
                ", uniqueIds=" + Arrays.toString(uniqueIds) +
                '}';
    }
}
