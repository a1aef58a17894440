package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 远程获取国家列表 TaskMark
 */
public class GetCountryListTaskMark extends ATaskMark {

}
