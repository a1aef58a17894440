/*
 * Paged task mark for one tag's article list, whose tag id is fixed at construction and only read
 * afterward.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求指定标签新闻列表
 */
public class FetchTagArticleListTaskMark extends APageTaskMark {

    private long tagId;

    public FetchTagArticleListTaskMark(long tagId) {
        this.tagId = tagId;
    }

    public long getTagId() {
        return tagId;
    }

}
