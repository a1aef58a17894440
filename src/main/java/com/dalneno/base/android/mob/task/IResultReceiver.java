/*
 * Callback through which a task hands back its mark, its ActionException if any, and its result.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

/***
 * 传递结果给客户端接口
 */
public interface IResultReceiver {

	void receiveResult(ATaskMark mark, ActionException e, Object result);

}
