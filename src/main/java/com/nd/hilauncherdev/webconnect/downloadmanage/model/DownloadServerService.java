package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.IFileTypeHelper;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载服务: 在应用进程内管理所有下载任务。普通任务记在下载管理里(DownloadDispatcher),
 * 静默任务进DownloadQueueManager或PriorityDownloadQueue。任务状态以broadcastAction广播;
 * 引擎收听这些广播, 更新任务记录、发通知并在完成时交给文件类型处理。
 * 启动服务(如网络恢复时)会继续排队中的静默任务。
 */
public class DownloadServerService extends Service {

	/**
	 * 状态广播的Action, 为null时不发广播
	 */
	public static String broadcastAction = DownloadActions.APK_DOWNLOAD_STATE_ACTION;

	static String receiverClassName;

	static String serviceClassName;

	private static BroadcastReceiver stateReceiver;

	/**
	 * 在应用context上收听状态广播, 只注册一次
	 */
	static synchronized void listenStates(Context context) {
		if (stateReceiver == null && broadcastAction != null) {
			stateReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onStateBroadcast(context, intent);
				}
			};
			context.getApplicationContext().registerReceiver(stateReceiver, new IntentFilter(broadcastAction));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DownloadQueueManager.onNetworkChanged(this);
		PriorityDownloadQueue.onNetworkChanged(this);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadServiceStub(this);
	}

	/**
	 * 普通任务: 已在下载或排队时返回false, 否则记下并开始
	 */
	static synchronized boolean addDownload(Context context, BaseDownloadInfo info) {
		if (info == null || info.getIdentification() == null) {
			return false;
		}
		BaseDownloadInfo saved = DownloadDispatcher.getDownloadInfo(context, info.getIdentification());
		if (saved != null && (saved.downloadWorker != null || DownloadTaskRegistry.get(info.getIdentification()) != null)
				&& isActive(saved)) {
			return false;
		}
		BaseDownloadInfo task = saved != null && saved.getDownloadUrl() != null ? saved : info;
		listenStates(context);
		task.mIsPausingByHand = false;
		task.setState(task.getWaitingState());
		DownloadDispatcher.saveProgress(context, task);
		task.start(context);
		if (!task.isNoNotification()) {
			DownloadNotification.showStartNotification(context, 0, task.getTitle(), null, managerIntent(context), 0);
		}
		return true;
	}

	private static boolean isActive(BaseDownloadInfo info) {
		return info.getState() == BaseDownloadInfo.STATE_DOWNLOADING || info.getState() == BaseDownloadInfo.STATE_WAITING;
	}

	/**
	 * 静默任务, 不发通知
	 */
	static void addSilentDownload(Context context, BaseDownloadInfo info, boolean wifiOnly) {
		listenStates(context);
		info.wifiOnly = wifiOnly;
		info.setNoNotification();
		if (wifiOnly) {
			PriorityDownloadQueue.startSilently(context, info);
		} else {
			DownloadQueueManager.startWithNetworkPolicy(context, info, true);
		}
	}

	static BaseDownloadInfo getDownloadInfo(Context context, String identification) {
		BaseDownloadInfo info = DownloadDispatcher.getDownloadInfo(context, identification);
		if (info == null) {
			info = DownloadQueueManager.findDownload(identification);
		}
		if (info == null) {
			info = PriorityDownloadQueue.findDownload(identification);
		}
		return info;
	}

	static boolean isDownloading(String identification) {
		BaseDownloadInfo info = DownloadTaskRegistry.get(identification);
		return (info != null && isActive(info)) || DownloadQueueManager.isDownloading(identification)
				|| PriorityDownloadQueue.isDownloading(identification);
	}

	static void pauseDownload(Context context, String identification) {
		BaseDownloadInfo info = DownloadDispatcher.getDownloadInfo(context, identification);
		if (info != null && info.downloadWorker != null) {
			info.mIsPausingByHand = true;
			info.pause();
		} else if (info != null && info.getState() == BaseDownloadInfo.STATE_WAITING) {
			// 还在等待的普通任务: 不再等待
			DownloadTaskRegistry.remove(identification);
			info.setState(BaseDownloadInfo.STATE_PAUSE);
			DownloadDispatcher.saveProgress(context, info);
		}
		DownloadQueueManager.setPausedByHand(identification, true);
		PriorityDownloadQueue.pauseDownload(identification);
	}

	static void cancelDownload(Context context, String identification) {
		BaseDownloadInfo info = DownloadDispatcher.getDownloadInfo(context, identification);
		if (info != null) {
			info.cancel();
			DownloadTaskRegistry.remove(identification);
		}
		DownloadQueueManager.cancelDownload(context, identification);
		PriorityDownloadQueue.cancelDownload(context, identification);
	}

	/**
	 * 取消并删掉记录与已下载的文件
	 */
	static void removeDownload(Context context, String identification) {
		BaseDownloadInfo info = DownloadDispatcher.getDownloadInfo(context, identification);
		cancelDownload(context, identification);
		if (info != null) {
			DownloadDispatcher.removeDownloadData(context, info);
			if (info.getSavedDir() != null && info.getSavedName() != null) {
				new File(info.getFilePath()).delete();
			}
		}
	}

	static Map getStatusMap(Context context) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (BaseDownloadInfo info : DownloadDispatcher.getAll(context).values()) {
			map.put(info.getIdentification(), info.getState());
		}
		return map;
	}

	private static PendingIntent managerIntent(Context context) {
		Intent intent = new Intent(DownloadActions.SHOW_DOWNLOAD_MANAGER_ACTION);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 按状态广播更新记录中的任务: 3完成, 8失败, 1和7暂停, 其余只更新进度
	 */
	static void onStateBroadcast(Context context, Intent intent) {
		BaseDownloadInfo info = DownloadDispatcher.getDownloadInfo(context, intent.getStringExtra("identification"));
		if (info == null) {
			return;
		}
		int state = intent.getIntExtra("state", -1);
		if (intent.hasExtra("progress")) {
			info.progress = intent.getIntExtra("progress", info.progress);
		}
		if (intent.getStringExtra("download_size") != null) {
			info.downloadSize = intent.getStringExtra("download_size");
		}
		if (intent.getStringExtra("total_size") != null) {
			info.totalSize = intent.getStringExtra("total_size");
		}
		if (state == 3) {
			info.setState(info.getFinishedUninstalled());
			DownloadDispatcher.saveCompleted(context, info);
			if (!info.isNoNotification()) {
				DownloadNotification.showFinishNotification(context, 0, info.getTitle(), null, managerIntent(context));
			}
			IFileTypeHelper helper = FileType.fromId(info.getFileType()).getHelper();
			if (helper != null) {
				helper.onDownloadCompleted(context, info, info.getFilePath());
			}
		} else if (state == 8) {
			info.setState(BaseDownloadInfo.STATE_FAILED);
			DownloadDispatcher.saveProgress(context, info);
			if (!info.isNoNotification()) {
				DownloadNotification.showFailedNotification(context, 0, info.getTitle(), managerIntent(context));
			}
		} else if (state == 1 || state == 7) {
			info.setState(info.getPauseState());
			DownloadDispatcher.saveProgress(context, info);
		}
	}
}
