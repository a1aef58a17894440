/*
 * Task mark for video news recommendation data, storing the news id passed at construction.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 视频新闻推荐数据
 */
public class VideoRecommendDataTaskMark extends ATaskMark {

    private long newsId;

    public VideoRecommendDataTaskMark(long newsId) {
        this.newsId = newsId;
    }

}
