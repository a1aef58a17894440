/*
 * Runs one ADownloadable download in the background through a NetResourceDownloader and turns the
 * outcome into a result code: 0 done, 1 not run or ended by an exception, 3 stopped, 4 file error.
 * A result of 1 is retried while the item's auto-retry count is below 2 by putting a fresh task in
 * this one's place in the running list. Any other result goes to the owning ADownloadPart, and the
 * next waiting task is then scheduled. Cancel and stop clear isTaskValid under this task's lock,
 * so no downloader is created after either has run.
 */
package com.dalneno.base.android.mob;

import android.os.Message;

import com.dalneno.base.android.mob.bean.ADownloadable;
import com.dalneno.base.android.mob.bean.DownloadBusInfo;
import com.dalneno.base.android.mob.task.AResourceDownloader;
import com.dalneno.base.android.mob.task.NetResourceDownloader;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.File;

class DownloadTask extends RunAsyncTask {
	final ADownloadPart part;
	private boolean isTaskValid = true;
	private ADownloadable downloadable;
	private AResourceDownloader downloader;

	public DownloadTask(ADownloadPart part, ADownloadable downloadable) {
		this.part = part;
		this.downloadable = downloadable;
	}

	@Override
	protected Object doInBackground(Object... params) {

		int requestResult = 1;
		try {
			DownloadBusInfo downloadBusInfo = downloadable.getDownloadBusInfo();
			// The start message is sent only on the first attempt, while the retry count is 0, so
			// retries do not announce the start again.
			if (downloadBusInfo!= null && downloadBusInfo.getAutoRetryCount() == 0) {
				Message msg = Message.obtain();
				msg.what = R.id.msg_mob_status_download_start;
				msg.obj = downloadable;
				part.imContext.handleMobMessage(msg);
			}
			// Shares its lock with cancel and stop: either the downloader exists before they run
			// and is told to halt, or it is never created.
			synchronized (this) {
				if (isTaskValid) {
					downloader = new NetResourceDownloader(part.imContext,
							part);
				}
			}
			if (downloader == null) {
				// task was cancelled or stopped before the downloader was created
			} else {
				downloader.downloadResource(downloadable);

				requestResult = 0;
				// A file error outranks a stop when both flags are set.
				if (downloader.isFileDownloadError()) {
					requestResult = 4;
				} else if (downloader.isStopDownload()) {
					requestResult = 3;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		int taskResult = ((Integer) result).intValue();


		DownloadBusInfo downloadBusInfo = downloadable.getDownloadBusInfo();
		// Only result 1 retries. With counts 0 and 1 the task is retried, so the third failure in
		// a row is reported; a null DownloadBusInfo turns retries off.
		if (taskResult == 1 && downloadBusInfo != null
				&& downloadBusInfo.getAutoRetryCount() < 2 ) {
			if (NetWorkInfoParser.isWifiConnector(part.imContext)) {
				restartTask(downloadable, downloadBusInfo, false);
			} else {
				restartTask(downloadable, downloadBusInfo, false);
			}
		} else {
			part.handlePostExecute(taskResult, downloadable);
			scheduleNextTask();
		}
	}

	/**
	 * Raises the retry count and swaps this task for a new one in the running list, so the number
	 * of running tasks stays the same; with deleteFile set, any file at the local path is removed
	 * first.
	 */
	private void restartTask(ADownloadable downloadable,
				DownloadBusInfo downloadBusInfo, boolean deleteFile) {
		try {
			downloadBusInfo.addAutoRetryCount();
			if (deleteFile) {
				File file = new File(downloadable.getLocalPath());
				if (file.exists()) {
					file.delete();
				}
			}
			part.runningTaskList.remove(this);
			DownloadTask task = new DownloadTask(this.part,
					downloadable);
			part.runningTaskList.add(task);
            task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes waiting tasks from the front in order. Each one that lacks storage is reported with
	 * code 2 and dropped, and the first one that fits is started, which ends the loop.
	 */
	private void scheduleNextTask() {
		part.runningTaskList.remove(this);
		if (part.waitTaskList.size() > 0) {
			int waitTaskListSize = part.waitTaskList.size();

			for (int i = 0; i < waitTaskListSize; i++) {
				DownloadTask task = (DownloadTask) part.waitTaskList
						.remove(0);
				if (part.isDownloadStorageEnough(task)) {
					part.runningTaskList.add(task);
					task.execute();
					break;
				} else {
					part.handlePostExecute(2, task.getDownloadable());
				}

			}
		}
	}

	public ADownloadable getDownloadable() {
		return downloadable;
	}

	/**
	 * Halts the downloader if one exists and frees this task's slot for the next waiting task at
	 * once.
	 */
	public synchronized void cancelDownloadTask() {
		isTaskValid = false;
		if (downloader != null) {
			downloader.cancelDownload();
		}
		scheduleNextTask();
	}

	public synchronized void stopDownloadTask() {
		isTaskValid = false;
		if (downloader != null) {
			downloader.stopDownload();
		}

		if (downloadable != null ) {
			DownloadBusInfo downloadBusInfo = downloadable.getDownloadBusInfo();
			if (downloadBusInfo != null) {
				// With the count reset, the next run after a stop announces its start again and
				// gets the full number of retries.
				downloadBusInfo.setAutoRetryCount(0);
			}
		}
		scheduleNextTask();
	}

}
