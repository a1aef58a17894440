package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps a pool of pending task marks and runs at most TASK_WORKER_COUNT of them at once.
 * schedulingMap maps each running mark, wrapped with its start time, to the tracker returned by
 * handleExecuteNextTask.
 */
public abstract class MultipleTaskScheduler implements IResultReceiver {
	/** 应用级全局上下文 */
	protected AMApplication imContext;
	/** 服务接口封装类 */
	protected AMServiceWrapper serviceWraper;
	/** 任务标志类 */
	protected MultipleTaskMark multipleTaskMark;
	/** 任务超时 */
	protected final long TASK_TIMEOUT = 10 * 1000;
	/** 任务执行上限个数 */
	protected int TASK_WORKER_COUNT = 3;
	/** 任务调度映射集合 */
	protected HashMap schedulingMap = new HashMap();
	/** 任务池最大个数 */
	protected int taskMaxCount = 20;

	/**
	 * @param serviceWraper
	 *            AMServiceWrapper
	 * @param multipleTaskMark
	 *            MultipleTaskMark
	 */
	public MultipleTaskScheduler(AMServiceWrapper serviceWraper, MultipleTaskMark multipleTaskMark) {
		this.serviceWraper = serviceWraper;
		this.multipleTaskMark = multipleTaskMark;
		imContext = AMApplication.getInstance();
	}

	/**
	 * 处理任务添加，为@triggerScheduleTask()方法提供可执行的任务列表
	 * 
	 * @param taskMark
	 *            ATaskMark A Task flag
	 */
	public synchronized void handleTaskAddition(ATaskMark taskMark) {
		if (multipleTaskMark == null) {
			multipleTaskMark = new MultipleTaskMark();
		}
		List taskMarkList = multipleTaskMark.getTaskMarkList();
		// When the pool is full, the oldest entry at index 0 is dropped before the new mark is
		// added. With the default of 20, a 21st addition evicts the first.
		if (taskMarkList.size() >= taskMaxCount) {
			handleTaskPoolOverflow();
		}
		// handle for the same class ATaskMark object.
		for (int i = 0; i < taskMarkList.size(); i++) {
			ATaskMark _taskMark = (ATaskMark) taskMarkList.get(i);
			if (_taskMark.equals(taskMark)) {
				handleSameTask(_taskMark, taskMark);
				break;
			}
		}
		// add the task mark into the pool.
		multipleTaskMark.addSubTaskMark(taskMark);
		// handle to wake up the task which is executing
		Iterator iter = schedulingMap.keySet().iterator();
		while (iter.hasNext()) {
			WrapTaskMark wrapTaskMark = (WrapTaskMark) iter.next();
			ATaskMark _taskMark = wrapTaskMark.taskMark;
			if (_taskMark.equals(taskMark)) {
				handleTaskScheduling(_taskMark, taskMark);
			}
		}
	}

	protected void handleTaskPoolOverflow() {
		multipleTaskMark.getTaskMarkList().remove(0);
	}

	protected void handleSameTask(ATaskMark oldTaskMark, ATaskMark newTaskMark) {
		multipleTaskMark.getTaskMarkList().remove(oldTaskMark);
	}

	protected void handleTaskScheduling(ATaskMark scheduledTaskMark, ATaskMark newTaskMark) {
	}

	/**
	 * Trigger an executable task from the multiple task mark.
	 * 
	 * @see #TASK_WORKER_COUNT
	 */
	public final synchronized void triggerScheduleTask() {
		if (schedulingMap.size() < TASK_WORKER_COUNT) {
			List taskMarkList = multipleTaskMark.getTaskMarkList();
			// Each pass rescans the list and starts at most one mark that is not already running.
			// For example, with 1 of 3 slots used there are two passes. A mark whose handler
			// returns null is not recorded, so a later pass may try it again; one whose handler
			// throws is dropped from the pool and the same pass goes on to the next mark.
			int s = TASK_WORKER_COUNT - schedulingMap.size();
			// trigger the executable task.
			for (int i = 0; i < s; i++) {
				Iterator iter = taskMarkList.iterator();
				while (iter.hasNext()) {
					ATaskMark nextTaskMark = (ATaskMark) iter.next();
					if (!isTaskScheduling(schedulingMap, nextTaskMark)) {
						try {
							AInvokeTracker invokeTracker = handleExecuteNextTask(nextTaskMark, this);
							if (invokeTracker != null) {
								schedulingMap.put(new WrapTaskMark(nextTaskMark, System.currentTimeMillis()),
										invokeTracker);
							}
						} catch (Exception e) {
							e.printStackTrace();
							iter.remove();
							continue;
						}
						break;
					}
				}
			}
		} else {
			// handle the timeout task.
			List referent = new ArrayList();
			referent.addAll(schedulingMap.keySet());
			long currTime = System.currentTimeMillis();
			for (Iterator iter = referent.iterator(); iter.hasNext();) {
				WrapTaskMark wrapTaskMark = (WrapTaskMark) iter.next();
				if ((currTime - wrapTaskMark.scheduleTime) > TASK_TIMEOUT) {
					schedulingMap.remove(wrapTaskMark);
				}
			}
			// The recursion runs only after a slot was freed, so it takes the first branch and
			// goes no deeper.
			if (schedulingMap.size() < TASK_WORKER_COUNT) {
				triggerScheduleTask();
			}
		}
	}

	private boolean isTaskScheduling(HashMap schedulingMap, ATaskMark taskMark) {
		Iterator iter = schedulingMap.keySet().iterator();
		while (iter.hasNext()) {
			WrapTaskMark wrapTaskMark = (WrapTaskMark) iter.next();
			if (wrapTaskMark.taskMark.equals(taskMark)) {
				return true;
			}
		}
		return false;
	}

	protected abstract AInvokeTracker handleExecuteNextTask(ATaskMark nextTaskMark, IResultReceiver myTaskScheduler);

	protected abstract void handleResultReceiver(ATaskMark taskMark, ActionException e, Object resultData);

	protected abstract String TAG();

	@Override
	public synchronized void receiveResult(ATaskMark taskMark, ActionException e, Object resultData) {
		// The mark leaves both the running map and the pending list before the subclass handler
		// runs, so an exception there cannot hold the slot.
		deleteTaskScheduling(schedulingMap, taskMark);
		multipleTaskMark.removeTaskMark(taskMark);
		try {
			handleResultReceiver(taskMark, e, resultData);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		handleTriggerScheduleTask();
	}

	public synchronized MultipleTaskMark getMultipleTaskMark() {
		return multipleTaskMark;
	}

	public synchronized void setMultipleTaskMark(MultipleTaskMark multipleTaskMark) {
		this.multipleTaskMark = multipleTaskMark;
	}

	protected void setTaskMaxCount(int taskMaxCount) {
		this.taskMaxCount = taskMaxCount;
	}

	protected void handleTriggerScheduleTask() {
		triggerScheduleTask();
	}

	protected void deleteTaskScheduling(HashMap schedulingMap, ATaskMark taskMark) {
		Iterator iter = schedulingMap.keySet().iterator();
		while (iter.hasNext()) {
			WrapTaskMark wrapTaskMark = (WrapTaskMark) iter.next();
			if (wrapTaskMark.taskMark.equals(taskMark)) {
				// Breaking right after the removal keeps the key-set iterator from being used
				// after the map changed.
				schedulingMap.remove(wrapTaskMark);
				break;
			}
		}
	}

	/**
	 * Uses identity equality, so a running entry can only be removed through the same wrapper
	 * instance; lookups therefore scan keys and compare taskMark.
	 */
	public class WrapTaskMark {
		public final ATaskMark taskMark;
		public final long scheduleTime;

		public WrapTaskMark(ATaskMark taskMark, long scheduleTime) {
			this.taskMark = taskMark;
			this.scheduleTime = scheduleTime;
		}
	}
}
