package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 请求视频形式新闻详情
 */
public class FetchVideoNewsDetailTaskMark extends ATaskMark {
}
