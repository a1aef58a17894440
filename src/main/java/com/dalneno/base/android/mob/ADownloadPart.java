/*
 * Queues downloads of ADownloadable items as DownloadTask objects, starting new ones directly
 * while fewer than three are running and putting the rest in a waiting list. An item whose id
 * matches a running or waiting task is ignored. Otherwise the subclass's prepareAddDownloadTask
 * runs first, and the task starts only if free storage covers its size plus the sizes of all
 * running tasks. DownloadTask reads and edits both lists directly to start the next waiting task
 * when one ends, is cancelled or is stopped.
 */
package com.dalneno.base.android.mob;

import com.dalneno.base.android.mob.bean.ADownloadable;
import com.dalneno.base.android.mob.task.AResourceDownloader.IDownloadMonitor;
import com.dalneno.base.android.mob.util.FileUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class ADownloadPart implements IServicePart,
						IDownloadMonitor {
	protected AMApplication imContext;
	/**
	 * Package-visible so that DownloadTask can move tasks between the lists; Vector makes each
	 * single add, remove and size call synchronized.
	 */
	List runningTaskList = new Vector();
	List waitTaskList = new Vector();
	public static final String TAG = "ADownloadPart";
	public ADownloadPart(AMApplication im) {
 		this.imContext = im;
	}

	protected void handleAddDownloadTask(ADownloadable downloadableItem) {
		if (isTaskExist(downloadableItem)) {
			return;
		}
		
		try {
			prepareAddDownloadTask(downloadableItem);
			DownloadTask downloadTask = new DownloadTask(this,
							downloadableItem);
			
			// With three tasks running, the new one waits whatever the storage; storage is checked
			// again when it is taken from the waiting list.
			if (runningTaskList.size() < 3) {
				if (isDownloadStorageEnough(downloadTask)) {
					runningTaskList.add(downloadTask);
					downloadTask.execute();
				} else {
					// A storage shortfall is reported as result code 2, and the task is neither
					// started nor queued.
					handlePostExecute(2, downloadTask.getDownloadable());
				}
			} else {
				waitTaskList.add(downloadTask);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void handleCancelDownloadTask(ADownloadable downloadableItem) {
		boolean find = false;
		Iterator iter = runningTaskList.iterator();
		while (iter.hasNext()) {
			DownloadTask task = (DownloadTask) iter.next();
			// Items are matched by id, not by object identity, so any ADownloadable with the same
			// id finds the task.
			if (task.getDownloadable().getItemId() == downloadableItem
					.getItemId()) {
				task.cancelDownloadTask();
				find = true;
				break;
			}
		}

		// A waiting task is only dropped from the queue; no callback reports its removal.
		if (!find) {
			iter = waitTaskList.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				if (task.getDownloadable().getItemId() == downloadableItem
						.getItemId()) {
					waitTaskList.remove(task);
					break;
				}
			}
		}
	}

	/**
	 * Same search as the cancel path, but a running task is stopped, which also resets its
	 * auto-retry count.
	 */
	protected void hanleStopDownloadTask(ADownloadable downloadableItem) {
		boolean find = false;
		Iterator iter = runningTaskList.iterator();
		while (iter.hasNext()) {
			DownloadTask task = (DownloadTask) iter.next();
			if (task.getDownloadable().getItemId() == downloadableItem
					.getItemId()) {
				task.stopDownloadTask();
				find = true;
				break;
			}
		}

		if (!find) {
			iter = waitTaskList.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				if (task.getDownloadable().getItemId() == downloadableItem
						.getItemId()) {
					waitTaskList.remove(task);
					break;
				}
			}
		}
	}

	private boolean isTaskExist(ADownloadable downloadableItem) {
		boolean exist = false;
		Iterator iter = runningTaskList.iterator();
		while (iter.hasNext()) {
			DownloadTask task = (DownloadTask) iter.next();
			if (task.getDownloadable().getItemId() == downloadableItem
					.getItemId()) {
				exist = true;
				break;
			}
		}

		if (!exist) {
			iter = waitTaskList.iterator();
			while (iter.hasNext()) {
				DownloadTask task = (DownloadTask) iter.next();
				if (task.getDownloadable().getItemId() == downloadableItem
						.getItemId()) {
					exist = true;
					break;
				}
			}
		}

		return exist;
	}

	/**
	 * Adds the new task's size to the sizes of all running tasks: running sizes 300 and 200 plus a
	 * new 100 ask FileUtil for 600.
	 */
	final boolean isDownloadStorageEnough(DownloadTask task) {
		long needSize = 0;
		Iterator iter = runningTaskList.iterator();
		while (iter.hasNext()) {
			DownloadTask task_running = (DownloadTask) iter.next();
			needSize += getTaskNeedSize(task_running.getDownloadable());
		}

		needSize += getTaskNeedSize(task.getDownloadable());

		return FileUtil.isCurrentStorageEnough(needSize);
	}

	private long getTaskNeedSize(ADownloadable downloadable) {
		return downloadable.getSize();
	}


	protected boolean isAllowBindIPDownload() {
		return false;
	}

	protected boolean isNeedRecordDownloadInfo() {
		return false;
	}

	public abstract void handleDownloadDelete(ADownloadable downloadableItem);

	public abstract void handleDownloadLater(ADownloadable downloadableItem);

	public abstract void handleDownloadRequest(
			ADownloadable downloadableItem);

	public abstract void handleDownloadRestore(
			ADownloadable downloadableItem);

	public abstract void handleDownloadRetry(ADownloadable downloadableItem);

	public abstract void handleDownloadPause(ADownloadable downloadableItem);

	public abstract void handleDownloadCancel(ADownloadable downloadableItem);

	public abstract void prepareAddDownloadTask(
			ADownloadable downloadableItem);

	public abstract void handlePostExecute(int requesstype,
			ADownloadable downloadableItem);

}
