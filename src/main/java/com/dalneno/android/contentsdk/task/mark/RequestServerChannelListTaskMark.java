package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 远程获取user & other频道列表 TaskMark
 */
public class RequestServerChannelListTaskMark extends ATaskMark {

}
