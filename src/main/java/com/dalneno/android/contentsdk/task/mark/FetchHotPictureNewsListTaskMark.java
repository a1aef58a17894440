package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求热门图片列表
 */
public class FetchHotPictureNewsListTaskMark extends APageTaskMark {
}
