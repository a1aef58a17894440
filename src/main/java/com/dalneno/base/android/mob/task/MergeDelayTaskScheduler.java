/*
 * Delays and merges scheduling of ResultReceiverTaskMark tasks for an AMServiceWrapper. Each
 * trigger request replaces any pending one and fires 100 ms later on a Handler, so a burst of
 * additions collapses into one scheduling pass. Duplicate and merged marks pool their weak result
 * receivers, and each result goes to every live receiver of the mark that ran. The base
 * MultipleTaskScheduler decides when these hooks run.
 */
package com.dalneno.base.android.mob.task;

import android.os.Handler;
import android.os.Message;

import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.task.mark.ResultReceiverTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class MergeDelayTaskScheduler extends MultipleTaskScheduler {

	private static final String TAG = "MergeDelayTaskScheduler";

	private final int MESSAGE_DELAY_MILLIS = 100;
	private final int TASK_TRIGGER_DELAY = 1;

	private DelayHandler mHandler;

	@Override
	public String TAG() {
		return TAG;
	}

	public MergeDelayTaskScheduler(AMServiceWrapper serviceWraper, MultipleTaskMark multipleTaskMark) {
		super(serviceWraper, multipleTaskMark);

		// Handler() binds to the constructing thread's Looper, so the scheduler must be created on
		// a thread that has one, such as the main thread.
		mHandler = new DelayHandler(this);
	}

	@Override
	protected void handleTriggerScheduleTask() {
		// Removing the pending trigger first restarts the 100 ms delay on every call.
		mHandler.removeMessages(TASK_TRIGGER_DELAY);
		Message msg = Message.obtain();
		msg.what = TASK_TRIGGER_DELAY;
		mHandler.sendMessageDelayed(msg, MESSAGE_DELAY_MILLIS);
	}

	@Override
	protected AInvokeTracker handleExecuteNextTask(ATaskMark nextTaskMark, IResultReceiver resultReceiver) {
		ResultReceiverTaskMark multipleResultTaskMark = (ResultReceiverTaskMark) nextTaskMark;
		// Merged marks run through the wrapper's executeOneOfMultipleTask with no attachment.
		AsyncOperation asyncOperation = serviceWraper.executeOneOfMultipleTask(resultReceiver, multipleResultTaskMark, null);
		return asyncOperation.getInvokeTracker();
	}

	@Override
	protected void handleSameTask(ATaskMark taskMark, ATaskMark preTaskMark) {
		super.handleSameTask(taskMark, preTaskMark);

		ResultReceiverTaskMark resultTaskMark = (ResultReceiverTaskMark) taskMark;
		ResultReceiverTaskMark preResultTaskMark = (ResultReceiverTaskMark) preTaskMark;
		HashSet<WeakReference<IResultReceiver>> resultReceiver = resultTaskMark.getResultReceiver();
		// Receivers of the duplicate mark join the earlier mark so they are still notified.
		preResultTaskMark.addResultReceiver(resultReceiver);
	}

	@Override
	protected void handleTaskScheduling(ATaskMark mark, ATaskMark next) {
		ResultReceiverTaskMark multipleResultTaskMark = (ResultReceiverTaskMark) mark;
		ResultReceiverTaskMark nextResultTaskMark = (ResultReceiverTaskMark) next;
		multipleResultTaskMark.addResultReceiver(nextResultTaskMark.getResultReceiver());
		// The absorbed mark is removed from the multiple-task mark so it is not run again.
		multipleTaskMark.removeTaskMark(next);
	}

	@Override
	protected void handleResultReceiver(ATaskMark mark, ActionException exception, Object object) {
		ResultReceiverTaskMark multipleResultTaskMark = (ResultReceiverTaskMark) mark;
		HashSet<WeakReference<IResultReceiver>> resultReceiver = multipleResultTaskMark.getResultReceiver();
		if (resultReceiver != null) {
			// Receivers already collected by the garbage collector are skipped.
			for (WeakReference<IResultReceiver> resultReceiverReference : resultReceiver) {
				if (resultReceiverReference != null) {
					IResultReceiver iResultReceiver = resultReceiverReference.get();
					if (iResultReceiver != null) {
						iResultReceiver.receiveResult(mark, exception, object);
					}
				}
			}
		}
	}

	static class DelayHandler extends Handler {

		/**
		 * Weak so a queued message does not keep the scheduler alive.
		 */
		private final WeakReference mTaskSchedulerRef;

		public DelayHandler(MergeDelayTaskScheduler mergeDelayTaskScheduler) {
			mTaskSchedulerRef = new WeakReference(mergeDelayTaskScheduler);
		}

		@Override
		public void handleMessage(Message msg) {
			MergeDelayTaskScheduler mergeDelayTaskScheduler = (MergeDelayTaskScheduler) mTaskSchedulerRef.get();
			if (mergeDelayTaskScheduler != null) {
				// 处理消息
				switch (msg.what) {
				// Matches TASK_TRIGGER_DELAY; the delayed message re-enters triggerScheduleTask.
				case 1:
					mergeDelayTaskScheduler.triggerScheduleTask();
					break;
				}
			}
		}
	}

}
