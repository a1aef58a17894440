package com.dalneno.news.sdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 提交统计日志的任务标识
 */
public class SubmitLogEventTaskMark extends ATaskMark {
}
