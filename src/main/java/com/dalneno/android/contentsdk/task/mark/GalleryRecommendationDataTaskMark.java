/*
 * Task mark for gallery news recommendation data, holding the news id given at construction.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 图集新闻推荐数据
 */
public class GalleryRecommendationDataTaskMark extends ATaskMark {

    private long newsId;

    public GalleryRecommendationDataTaskMark(long newsId) {
        this.newsId = newsId;
    }
}
