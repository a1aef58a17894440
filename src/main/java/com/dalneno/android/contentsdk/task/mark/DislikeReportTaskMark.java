package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 新闻不喜欢上报
 */
public class DislikeReportTaskMark extends ATaskMark {
}
