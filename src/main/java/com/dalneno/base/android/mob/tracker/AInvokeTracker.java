/*
 * Base class for handling the outcome of one request, with three steps around it. Before the
 * request runs, handleInvoikePrepare can block for a short time while a dependency task is still
 * running. After the request, handleInvokeOver sends the result to handleResult or handleFault,
 * hands trackerResult to the receiver, and then calls the overHandleInvokeResult hook. The
 * receiver is held through a WeakReference, so a receiver that has been garbage-collected just
 * misses the callback.
 */
package com.dalneno.base.android.mob.tracker;

import android.app.Activity;
import android.os.SystemClock;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.AMobManager;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;

import java.lang.ref.WeakReference;

/**
 * 同步请求的处理器
 * 
 */
public abstract class AInvokeTracker {
	
	protected AMApplication imContext;
	
	protected AMobManager mobManager;

	private WeakReference receiverReference;

	/**
	 * Set by subclasses in handleResult and handed to the receiver by handleInvokeOver; it is not
	 * cleared between calls, so a tracker that skips setting it passes on its previous value.
	 */
	protected Object trackerResult;

	public AInvokeTracker(AMApplication context, IResultReceiver resultReceiver) {
		super();
		this.imContext = context;
		// A weak reference means this tracker never keeps the receiver, often an Activity,
		// reachable on its own.
		this.receiverReference = new WeakReference(resultReceiver);
		this.mobManager = context.getMobManager();
	}

	public abstract String TAG();

	protected abstract void overHandleInvokeResult(OperateResult operateResult);
	
	public IResultReceiver getResultReceiver() {
		return (IResultReceiver) this.receiverReference.get();
	}
	
	public void setResultReceiver(IResultReceiver resultReceiver) {
		this.receiverReference = new WeakReference(resultReceiver);
	}

	/**
	 * 在执行请求之前的处理，默认等待依赖的任务结束（最多50次，每次150毫秒），子类视情况在此方法完成一些特殊的操作
	 * @param taskMark
	 */
	public void handleInvoikePrepare(ATaskMark taskMark) {
		ATaskMark dependMark = taskMark.getDependTask();
		// Polls the dependency's status every 150 ms while it stays 1, blocking the calling thread
		// for at most 50 × 150 = 7.5 seconds; after that it returns whether or not the status
		// changed.
		if (dependMark != null && dependMark.getTaskStatus() == 1){
			int i = 0;
			while (dependMark.getTaskStatus() == 1 && i < 50) {
				SystemClock.sleep(150);
				i++;
			}
		}
	}

	/**
	 * 在执行完单个请求的时处理，子类视情况在此方法完成一些善后的操作，如保存信息到本地之类的
	 * @param operateResult
	 */
	public void handleInvokeOver(OperateResult operateResult) {
		ATaskMark taskMark = operateResult.getTaskMark();
		try {
			// Only status 0 counts as success; every other status goes to handleFault.
			if (taskMark.getTaskStatus() == 0) {
				if (taskMark.getTaskType() == 1) {
					handleTaskRefresh(taskMark);
				}
				// The time is stamped before handleResult, so it is already recorded even if
				// handleResult throws.
				taskMark.setLastExecuteTime(System.currentTimeMillis());
				handleResult(operateResult);
			} else {
				handleFault(operateResult);
			}
		} catch (Exception e) {
			// Any exception from the refresh, result or fault handlers marks the task with status
			// 2 and is swallowed, so the receiver is still notified below.
			taskMark.setTaskStatus(2);
			e.printStackTrace();
		}
		IResultReceiver receiver = getResultReceiver();
		// The callback is skipped when the receiver has been collected or is an Activity that is
		// already finishing.
		if (receiver != null && !( receiver instanceof Activity && ((Activity)receiver).isFinishing())) {
			receiver.receiveResult(taskMark, operateResult.getActionException(), trackerResult);
		}
		// Always runs last, after the receiver callback, including when the handlers above threw.
		overHandleInvokeResult(operateResult);
	}

	/**
	 * 针对刷新类型的mark进行处理
	 * @param taskMark
	 */
	protected void handleTaskRefresh(ATaskMark taskMark) {
		//do nothing
	}

	/**
	 * 在最终执行的结果处理
	 * @param operateResult
	 */
	public void handleInvokeFinalize(OperateResult operateResult, ATaskMark dependTask) {
		//do nothing, need sub class impl
	}

	/**
	 * 如果请求失败了，做一下处理
	 * @param operateResult
	 */
	public void handleFault(OperateResult operateResult) {
		//do nothing ,need sub implements
	}

	/**
	 * 根据请求返回的结果做的值处理
	 * @param operateResult
	 */
	public abstract void handleResult(OperateResult operateResult);

	public Object getTrackerResult() {
		return trackerResult;
	}
	
}
