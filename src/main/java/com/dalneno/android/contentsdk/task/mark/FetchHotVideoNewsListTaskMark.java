package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求热门视频列表
 */
public class FetchHotVideoNewsListTaskMark extends APageTaskMark {
}
