/*
 * Task mark for gallery news details, storing the news id passed to its constructor.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 图集新闻详情
 */
public class GalleryDetailTaskMark extends ATaskMark {

    private long newsId;

    public GalleryDetailTaskMark(long newsId) {
        this.newsId = newsId;
    }
}
