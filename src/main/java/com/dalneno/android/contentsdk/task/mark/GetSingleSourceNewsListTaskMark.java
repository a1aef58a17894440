/*
 * Paged task mark for the article list of one news source, whose source id is fixed at
 * construction and read through a getter.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求特定资讯源内文章列表
 */
public class GetSingleSourceNewsListTaskMark extends APageTaskMark {

    private long sourceId;

    public GetSingleSourceNewsListTaskMark(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        // Prints only the source id, for example sourceId=7.
        return "GetSingleSourceNewsListTaskMark{" +
                "sourceId=" + sourceId +
                '}';
    }
}
