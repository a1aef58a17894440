/*
 * Task mark for news recommendation data, holding the news id passed to its constructor.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 新闻推荐数据
 */
public class ArticleRecommendDataTaskMark extends ATaskMark {

    private long newsId;

    public ArticleRecommendDataTaskMark(long newsId) {
        this.newsId = newsId;
    }
}
