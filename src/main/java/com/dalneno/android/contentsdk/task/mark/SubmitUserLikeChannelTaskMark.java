package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 提交喜好频道列表
 */
public class SubmitUserLikeChannelTaskMark extends ATaskMark {

}
