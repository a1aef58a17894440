/*
 * Paged task mark for articles across several news sources, keyed by an array of source ids that
 * the setter can replace.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

import java.util.Arrays;

/**
 * 请求资讯源内文章列表
 */
public class GetSourceArticleListTaskMark extends APageTaskMark {

    private long[] sourceIds;

    /**
     * Keeps the caller's array reference, so later edits to that array show through getSourceIds
     * and toString.
     */
    public GetSourceArticleListTaskMark(long[] sourceIds) {
        this.sourceIds = sourceIds;
    }

    public long[] getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(long[] sourceIds) {
        this.sourceIds = sourceIds;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a null array.
        return "GetSourceArticleListTaskMark{" +
                "sourceIds=" + Arrays.toString(sourceIds) +
                '}';
    }
}
