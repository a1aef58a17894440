/*
 * Runs a queue of task marks on a single worker and can hand control back to a parent scheduler
 * when the queue drains. For each result, the mark is removed from the scheduling map and the mark
 * list before the subclass hook runs. When the list is empty, the completion hook fires, then the
 * parent is told and re-triggered. A scheduler flagged with setDependScheduler(true) does not
 * advance itself after a result, so something else must call handleTriggerScheduleTask.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.MultipleTaskScheduler;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;

/**
 * 可以依赖于另外一个taskScheduler进行队列调度
 */
public abstract class DependableMultiTaskScheduler extends
		MultipleTaskScheduler {

	private DependableMultiTaskScheduler parentTaskScheduler;

	private static final boolean DEBUG = false;

	private boolean dependScheduler = false;

	public DependableMultiTaskScheduler(AMServiceWrapper target,
			MultipleTaskMark multipleTaskMark) {
		super(target, multipleTaskMark);

		TASK_WORKER_COUNT = 1;
	}

	@Override
	protected void handleTriggerScheduleTask() {
		MultipleTaskMark multipleMask = this.multipleTaskMark;
		if (multipleMask.getTaskMarkList().isEmpty()) {
			handleSchedulerCompleted();
			if (parentTaskScheduler != null) {
				parentTaskScheduler.dependTaskSchedulerCompleted(this);
				parentTaskScheduler.handleTriggerScheduleTask(); // 触发父队列继续调度
			}
		} else {
			triggerScheduleTask();
		}
	}

	@Override
	public synchronized void receiveResult(ATaskMark preTaskMark,
			ActionException actionException, Object result) {
		// Removing the mark first lets the emptiness check in handleTriggerScheduleTask count it
		// as done.
		deleteTaskScheduling(this.schedulingMap, preTaskMark);

		MultipleTaskMark multipleTaskMark = this.multipleTaskMark;
		multipleTaskMark.removeTaskMark(preTaskMark);

		try {
			handleResultReceiver(preTaskMark, actionException, result);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		if (!dependScheduler) {
			handleTriggerScheduleTask();
		}
	}

	/**
	 * 处理所有调度任务完成
	 */
	protected void handleSchedulerCompleted() {

	}

	/**
	 * 处理所有被依赖的任务调度完成
	 */
	protected void dependTaskSchedulerCompleted(DependableMultiTaskScheduler dependableMultiTaskScheduler) {

	}

	public void setParentTaskScheduler(
			DependableMultiTaskScheduler parentTaskScheduler) {
		this.parentTaskScheduler = parentTaskScheduler;
	}

	public void setDependScheduler(boolean dependScheduler) {
		this.dependScheduler = dependScheduler;
	}

	/**
	 * Empties the queue and re-triggers the parent, but calls neither handleSchedulerCompleted nor
	 * the parent's dependTaskSchedulerCompleted.
	 */
	public void cancelSchedule() {
		this.schedulingMap.clear();
		this.multipleTaskMark.getTaskMarkList().clear();
		if (parentTaskScheduler != null) {
			parentTaskScheduler.handleTriggerScheduleTask();
		}
	}
}
