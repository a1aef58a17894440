package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 请求快讯详情列表
 */
public class FetchTrendNewsTaskMark extends APageTaskMark {
}
