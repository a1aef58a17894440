package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 远程获取图片频道列表
 */
public class RequestPictureChannelListTaskMark extends ATaskMark {

}
