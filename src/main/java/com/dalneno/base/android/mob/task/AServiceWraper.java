/*
 * Wraps an IService so its public methods can be called by name through reflection, either
 * directly through executeOperation or packaged as an AsyncOperation bound to a task mark. Static
 * helpers work on the AsyncOperation registry looked up by mark: they redirect, detach or release
 * result receivers without stopping the running work, or stop a task. Resolved Method objects are
 * cached per wrapper in methodMap.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.service.IService;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class AServiceWraper {
	public static final String                             TAG          = AServiceWraper.class.getSimpleName();
	protected IService                                     service;
	protected AMApplication                                imContext;
	// Maps an operation name to its Method; getMethod fills it on the first lookup of each name.
	protected Map                                          methodMap    = new HashMap();

	public AServiceWraper(AMApplication context, IService service) {
		this.imContext = context;
		this.service = service;
	}

	/**
	 * <pre>
	 * 强行接管同类型的任务, 异步数据来了后重新派发
	 * </pre>
	 *  
	 * @param resultReceiver
	 * @param mark
	 * @return
	 */
	public static AsyncOperation forceTakeoverTask(IResultReceiver resultReceiver, ATaskMark mark) {
		return takeoverExistTask(resultReceiver, mark);
	}

	/**
	 * 接管同类型的任务，如果有同一类型的回调
	 * 用新的receiver接管掉后由新的receiver接收
	 * @param resultReceiver
	 * @param mark
	 * @return
	 */
	protected static AsyncOperation takeoverExistTask(IResultReceiver resultReceiver, ATaskMark mark) {
		// Returns the existing task for the mark whether or not its receiver was replaced, or null
		// when no task has this mark; when the task has no tracker, the new receiver is not
		// attached.
		AsyncOperation tempAsyncOperation = AsyncOperation.getTaskByMark(mark);
		if (tempAsyncOperation != null) {
			AInvokeTracker tempAInvokeTracker = tempAsyncOperation.getInvokeTracker();
			if (tempAInvokeTracker != null && tempAInvokeTracker.getResultReceiver() != resultReceiver) {
				tempAInvokeTracker.setResultReceiver(resultReceiver);
				return tempAsyncOperation;
			}
		}
		return tempAsyncOperation;
	}

	/**
	 * <pre>
	 * 强行中断异步回掉
	 * 不影响异步任务的执行运行
	 * </pre>
	 * @param mark
	 * @return
	 */
	public static AsyncOperation forceDiscardReceiveTask(ATaskMark mark) {
		// Clearing the receiver drops the result when it arrives; the task itself keeps running.
		AsyncOperation tempAsyncOperation = AsyncOperation.getTaskByMark(mark);
		if (tempAsyncOperation != null) {
			AInvokeTracker tempAInvokeTracker = tempAsyncOperation.getInvokeTracker();
			if (tempAInvokeTracker != null) {
				tempAInvokeTracker.setResultReceiver(null);
				return tempAsyncOperation;
			}
		}
		return tempAsyncOperation;
	}

	/**
	 * 强行释放回调对象
	 * @param iResultReceiver
	 */
	public static void forceReleaseReceive(IResultReceiver iResultReceiver) {
		// Works on a copy of the registry so the loop is not affected by tasks added or removed
		// meanwhile.
		List<AsyncOperation> allTaskList = new ArrayList<AsyncOperation>(AsyncOperation.asyncOperations());
		for (int i = 0; i < allTaskList.size(); i++) {
			AsyncOperation tempAsyncOperation = allTaskList.get(i);
			AInvokeTracker tempAInvokeTracker = tempAsyncOperation.getInvokeTracker();
			if (tempAInvokeTracker != null) {
				if (tempAInvokeTracker.getResultReceiver() == iResultReceiver) {
					tempAInvokeTracker.setResultReceiver(null);
				}
			}
		}
	}

	/***
	 * 判断任务是否在执行中
	 * 
	 * @param mark
	 * @return
	 */
	public static boolean isTaskExist(ATaskMark mark) {
		return AsyncOperation.isTaskExist(mark);
	}

	protected static void stopAsyncOperate(ATaskMark mark) {
		AsyncOperation tempAsyncOperation = AsyncOperation.getTaskByMark(mark);
		if (tempAsyncOperation != null) {
			tempAsyncOperation.clearAsysnTask(true);
		}
	}

	protected Object executeOperation(String operation, Object... parameters) throws IllegalAccessException, InvocationTargetException {
		Method method = getMethod(operation);
		// Runs synchronously on the caller's thread; exceptions from the service method arrive
		// wrapped in InvocationTargetException.
		return method.invoke(service, parameters);
	}

	protected AsyncOperation wraperOperation(AInvokeTracker invokeTracker, ATaskMark mark, String operation, Object attach) {
		Method method = getMethod(operation);
		// Only builds the operation with its tracker and attachment; nothing here starts it.
		AsyncOperation asyncOperation = new AsyncOperation(mark, method);
		asyncOperation.setInvokeTracker(invokeTracker);
		asyncOperation.setAttach(attach);
		return asyncOperation;
	}

	private Method getMethod(String operation) {
		Method method = (Method) methodMap.get(operation);
		if (method == null) {
			Method[] methods = service.getClass().getMethods();
			// The first public method with this name wins, so overloads are not told apart and
			// parameter types are ignored.
			for (Method tempMethod : methods) {
				if (tempMethod.getName().equals(operation)) {
					method = tempMethod;
					methodMap.put(operation, method);
					break;
				}
			}
		}
		if (method == null) {
			// Unknown names fail with an Error, not an exception, so catch (Exception) blocks do
			// not stop it.
			throw new NoSuchMethodError("unknow method : " + operation);
		}
		return method;
	}
}
