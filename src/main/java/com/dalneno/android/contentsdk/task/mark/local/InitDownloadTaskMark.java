package com.dalneno.android.contentsdk.task.mark.local;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 初始化离线数据下载任务
 */
public class InitDownloadTaskMark extends ATaskMark {

}
