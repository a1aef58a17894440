package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 获取资讯源用于推荐
 */
public class GetSourceForRecommendListTaskMark extends APageTaskMark {
}
