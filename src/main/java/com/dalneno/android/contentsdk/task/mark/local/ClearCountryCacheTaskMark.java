package com.dalneno.android.contentsdk.task.mark.local;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 清除国家缓存 TaskMark
 */
public class ClearCountryCacheTaskMark extends ATaskMark {

}
