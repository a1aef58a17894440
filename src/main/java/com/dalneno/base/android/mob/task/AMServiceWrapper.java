/*
 * Base for service wrappers that can merge several result-receiver task marks into one network
 * request. scheduleMergeDelayMultipleTask lazily creates a single MergeDelayTaskScheduler per
 * wrapper, adds the mark and triggers it; the scheduler later calls back executeOneOfMultipleTask
 * for each merged task.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.IService;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.task.mark.ResultReceiverTaskMark;

/***
 * 网络活动服务包装基类
 * <p>
 */
public abstract class AMServiceWrapper extends AServiceWraper {
	public static final String  TAG					   = AMServiceWrapper.class.getSimpleName();

	/**
	 * Created on first use and then reused, so every mark scheduled through this wrapper shares
	 * one scheduler.
	 */
	protected MergeDelayTaskScheduler mergeDelayTaskScheduler;

	public AMServiceWrapper(AMApplication context, IService service) {
		super(context, service);
	}

	/***
	 * 多个任务合并到一个任务中执行
	 * 
	 * @param mTaskMark
	 * @param attach
	 * @return
	 */
	public abstract AsyncOperation executeOneOfMultipleTask(IResultReceiver resultReceiver, ResultReceiverTaskMark mTaskMark, Object attach);

	/***
	 * 执行异步合并任务, 延迟一小段时间合并发送网络请求
	 * 
	 * @param mTaskMark
	 * @param attach
	 * @return
	 */
	public MergeDelayTaskScheduler scheduleMergeDelayMultipleTask(ResultReceiverTaskMark mTaskMark, Object attach) {
		MergeDelayTaskScheduler mTaskScheduler = null;
		try {
			if (mergeDelayTaskScheduler == null) {
				mergeDelayTaskScheduler = new MergeDelayTaskScheduler(this, new MultipleTaskMark());
			}
			mergeDelayTaskScheduler.handleTaskAddition(mTaskMark);
			mergeDelayTaskScheduler.triggerScheduleTask();
			mTaskScheduler = mergeDelayTaskScheduler;
		} catch (Exception e) {
			// Any failure is only printed, and the method then returns null instead of the
			// scheduler.
			e.printStackTrace();
		}
		return mTaskScheduler;
	}
}
