package com.dalneno.android.contentsdk.task;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 获取云端配置任务
 *
 */
public class FetchCloudConfigTaskMark extends ATaskMark {}
