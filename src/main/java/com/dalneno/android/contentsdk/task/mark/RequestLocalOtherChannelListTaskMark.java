package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 本地请求其他频道列表
 */
public class RequestLocalOtherChannelListTaskMark extends ATaskMark {

}
