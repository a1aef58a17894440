package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 本地请求用户频道列表
 */
public class RequestLocalUserChannelListTaskMark extends ATaskMark {

}
