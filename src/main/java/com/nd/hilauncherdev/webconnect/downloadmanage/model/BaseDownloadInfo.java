package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.nd.hilauncherdev.framework.download.AbstractDownloadMission;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 下载任务信息: 以identification为键, 两个信息的identification相同即视为同一任务。
 * <p>状态码: 0下载中 1暂停 2失败 3已完成未安装 4等待 5已安装 6安装中</p>
 */
public class BaseDownloadInfo {

	public static final int STATE_DOWNLOADING = 0;
	public static final int STATE_PAUSE = 1;
	public static final int STATE_FAILED = 2;
	public static final int STATE_FINISHED = 3;
	public static final int STATE_WAITING = 4;
	public static final int STATE_INSTALLED = 5;
	public static final int STATE_INSTALLING = 6;

	private String identification;
	private int fileType;
	private String downloadUrl;
	private String title;
	private String savedDir;
	private String savedName;
	private String iconPath;

	private int state = STATE_WAITING;
	public int progress;
	public String downloadSize = "0";
	public String totalSize = "0";

	/**
	 * 正在执行的下载任务, 由任务构造时设置
	 */
	public AbstractDownloadMission downloadWorker;
	public boolean mIsPausingByHand;

	private boolean silent;
	/**
	 * 静默任务走仅Wi-Fi的优先级队列
	 */
	boolean wifiOnly;
	private boolean enable23G;
	private boolean noNotification;
	private int prioritySize;
	private String disId;
	private int disSp;
	long completeTime;
	private int finishIndex;
	private List innerSubBaseDownloadInfoS;
	private HashMap<String, String> additionInfo = new HashMap<String, String>();

	public BaseDownloadInfo(String identification) {
		this.identification = identification;
	}

	public BaseDownloadInfo(String identification, int fileType, String downloadUrl, String title, String savedDir,
			String savedName, String iconPath) {
		this.identification = identification;
		this.fileType = fileType;
		this.downloadUrl = downloadUrl;
		this.title = title;
		this.savedDir = savedDir;
		this.savedName = savedName;
		this.iconPath = iconPath;
	}

	/**
	 * 复制一份(界面列表使用), 不带下载任务
	 */
	public BaseDownloadInfo(BaseDownloadInfo info, Context context) {
		this(info.identification, info.fileType, info.downloadUrl, info.title, info.savedDir, info.savedName,
				info.iconPath);
		state = info.state;
		progress = info.progress;
		downloadSize = info.downloadSize;
		totalSize = info.totalSize;
		silent = info.silent;
		wifiOnly = info.wifiOnly;
		enable23G = info.enable23G;
		noNotification = info.noNotification;
		prioritySize = info.prioritySize;
		disId = info.disId;
		disSp = info.disSp;
		completeTime = info.completeTime;
		additionInfo = new HashMap<String, String>(info.additionInfo);
	}

	public String getIdentification() {
		return identification;
	}

	public int getFileType() {
		return fileType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getSavedDir() {
		return savedDir;
	}

	public String getSavedName() {
		return savedName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getFilePath() {
		return new File(savedDir, savedName).getAbsolutePath();
	}

	public boolean fileExists() {
		return savedDir != null && savedName != null && new File(getFilePath()).exists();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getDownloadingState() {
		return STATE_DOWNLOADING;
	}

	public int getPauseState() {
		return STATE_PAUSE;
	}

	public int getWaitingState() {
		return STATE_WAITING;
	}

	public int getFinishedUninstalled() {
		return STATE_FINISHED;
	}

	public int getFinishedInstalled() {
		return STATE_INSTALLED;
	}

	public int getInstallingState() {
		return STATE_INSTALLING;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent() {
		silent = true;
	}

	public boolean get23GEnable() {
		return enable23G;
	}

	public void set23GEnable(boolean enable) {
		enable23G = enable;
	}

	public boolean isNoNotification() {
		return noNotification;
	}

	public void setNoNotification() {
		noNotification = true;
	}

	public int getPrioritySize() {
		return prioritySize;
	}

	public void setPrioritySize(int prioritySize) {
		this.prioritySize = prioritySize;
	}

	public void setDisId(String disId) {
		this.disId = disId;
	}

	public String getDisId() {
		return disId;
	}

	public void setDisSp(int disSp) {
		this.disSp = disSp;
	}

	public int getDisSp() {
		return disSp;
	}

	public long getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(Context context, long time) {
		completeTime = time;
		DownloadDispatcher.saveProgress(context, this);
	}

	public int getFinishIndex() {
		return finishIndex;
	}

	public List getInnerSubBaseDownloadInfoS() {
		return innerSubBaseDownloadInfoS;
	}

	public HashMap<String, String> getAdditionInfo() {
		return additionInfo;
	}

	public void setAdditionInfo(HashMap<String, String> additionInfo) {
		this.additionInfo = additionInfo != null ? additionInfo : new HashMap<String, String>();
	}

	/**
	 * 以JSON对象文本设置附加信息
	 */
	public void setAdditionInfo(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, obj.optString(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		additionInfo = map;
	}

	public void putAdditionInfo(String key, String value) {
		additionInfo.put(key, value);
	}

	/**
	 * 已下载APK的包名, 文件不是可解析的APK时为null
	 */
	public String getPacakgeName(Context context) {
		PackageInfo pi = getArchiveInfo(context);
		return pi != null ? pi.packageName : null;
	}

	public int getVersionCode(Context context) {
		PackageInfo pi = getArchiveInfo(context);
		return pi != null ? pi.versionCode : -1;
	}

	private PackageInfo getArchiveInfo(Context context) {
		if (!fileExists()) {
			return null;
		}
		return context.getPackageManager().getPackageArchiveInfo(getFilePath(), 0);
	}

	/**
	 * 从保存的记录取回进度, 并置为等待
	 */
	public void initState(Context context) {
		BaseDownloadInfo saved = DownloadDispatcher.getDownloadInfo(context, identification);
		if (saved != null && saved != this) {
			progress = saved.progress;
			downloadSize = saved.downloadSize;
			totalSize = saved.totalSize;
		}
		state = STATE_WAITING;
	}

	/**
	 * 开始下载: 普通任务同一文件类型一次一个, 静默任务进入各自的队列; 排不上时等待
	 */
	public void start(Context context) {
		Context app = context.getApplicationContext();
		AbstractDownloadMission worker;
		if (!silent) {
			if (!DownloadTaskRegistry.register(this)) {
				state = STATE_WAITING;
				return;
			}
			worker = new DownloadTask(app, this, null);
		} else if (wifiOnly) {
			if (!PriorityDownloadQueue.enqueueByPriority(app, this)) {
				return;
			}
			worker = new WifiOnlyDownloadWorker(app, this, null);
		} else {
			if (!DownloadQueueManager.enqueueDownload(app, this)) {
				state = STATE_WAITING;
				DownloadQueueManager.addWaitingDownload(this);
				return;
			}
			worker = new DownloadTaskWorker(app, this, null);
		}
		state = STATE_DOWNLOADING;
		ThreadUtil2.executeDownload(worker);
	}

	/**
	 * 暂停, 已下载的部分保留
	 */
	public void pause() {
		state = STATE_PAUSE;
		AbstractDownloadMission.cancelMission(null, this, STATE_PAUSE);
	}

	/**
	 * 取消, 任务停下后不再排队
	 */
	public void cancel() {
		AbstractDownloadMission.cancelMission(null, this, AbstractDownloadMission.STATE_CANCELED);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BaseDownloadInfo)) {
			return false;
		}
		String other = ((BaseDownloadInfo) o).identification;
		return identification == null ? other == null : identification.equals(other);
	}

	@Override
	public int hashCode() {
		return identification == null ? 0 : identification.hashCode();
	}
}
