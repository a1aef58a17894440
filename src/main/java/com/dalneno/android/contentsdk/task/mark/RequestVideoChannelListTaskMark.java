package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 远程获取视频频道列表
 */
public class RequestVideoChannelListTaskMark extends ATaskMark {

}
