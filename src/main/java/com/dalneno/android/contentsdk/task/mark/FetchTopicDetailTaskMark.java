/*
 * Paged task mark for a topic's detail list, keyed by an article id that is set once and then only
 * read.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求专题详情列表
 */
public class FetchTopicDetailTaskMark extends APageTaskMark {

    private long articleId;

    public FetchTopicDetailTaskMark(long articleId) {
        this.articleId = articleId;
    }

    public long getArticleId() {
        return articleId;
    }
}
