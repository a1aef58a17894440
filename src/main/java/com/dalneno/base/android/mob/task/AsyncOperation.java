package com.dalneno.base.android.mob.task;

import android.os.Handler;
import android.os.Looper;

import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 异步执行一个服务方法。执行中的操作按任务标记登记，同一标记同时只有一个操作；
 * 方法在线程池中执行，结果交给tracker在主线程处理。
 */
public class AsyncOperation {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	private static final Map operationMap = new LinkedHashMap();

	private final ATaskMark taskMark;

	private final Method method;

	private AInvokeTracker invokeTracker;

	private Object attach;

	private Future future;

	public AsyncOperation(ATaskMark taskMark, Method method) {
		this.taskMark = taskMark;
		this.method = method;
	}

	public static AsyncOperation getTaskByMark(ATaskMark mark) {
		synchronized (operationMap) {
			return (AsyncOperation) operationMap.get(mark);
		}
	}

	public static boolean isTaskExist(ATaskMark mark) {
		return getTaskByMark(mark) != null;
	}

	/**
	 * 所有执行中的操作的副本
	 */
	public static Collection<AsyncOperation> asyncOperations() {
		synchronized (operationMap) {
			return new ArrayList<AsyncOperation>(operationMap.values());
		}
	}

	public AInvokeTracker getInvokeTracker() {
		return invokeTracker;
	}

	public void setInvokeTracker(AInvokeTracker invokeTracker) {
		this.invokeTracker = invokeTracker;
	}

	public void setAttach(Object attach) {
		this.attach = attach;
	}

	/**
	 * 在线程池中以parameters调用service的方法
	 */
	public void excuteOperate(final Object service, final Object... parameters) {
		synchronized (operationMap) {
			operationMap.put(taskMark, this);
		}
		taskMark.setTaskStatus(ATaskMark.HANDLE_DOING);
		future = EXECUTOR.submit(new Runnable() {
			@Override
			public void run() {
				final OperateResult operateResult = new OperateResult(taskMark);
				operateResult.setAttach(attach);
				try {
					if (invokeTracker != null) {
						invokeTracker.handleInvoikePrepare(taskMark);
					}
					operateResult.setResultData(method.invoke(service, parameters));
					taskMark.setTaskStatus(ATaskMark.HANDLE_OVER);
				} catch (Exception e) {
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					operateResult.setActionException(cause instanceof ActionException ? (ActionException) cause
							: new ActionException(5, "operate error:" + cause, cause));
					taskMark.setTaskStatus(ATaskMark.HANDLE_ERROR);
				}
				MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						if (!clearAsysnTask(false)) {
							return;
						}
						if (invokeTracker != null) {
							invokeTracker.handleInvokeOver(operateResult);
						}
					}
				});
			}
		});
	}

	/**
	 * 从登记中移除本操作，cancel为true时同时中断执行并不再回调
	 *
	 * @return 本操作此前是否仍在登记中
	 */
	public boolean clearAsysnTask(boolean cancel) {
		boolean removed;
		synchronized (operationMap) {
			removed = operationMap.get(taskMark) == this;
			if (removed) {
				operationMap.remove(taskMark);
			}
		}
		if (cancel && future != null) {
			future.cancel(true);
		}
		return removed;
	}
}
