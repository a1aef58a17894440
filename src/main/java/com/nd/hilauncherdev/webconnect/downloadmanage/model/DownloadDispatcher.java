package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载记录的保存: 每个任务一条JSON记录, 以identification为键存在SharedPreferences里,
 * 内存中保留同一批对象供下载管理读取。
 */
public class DownloadDispatcher {

	private static final String PREFS_NAME = "download_tasks";

	private static Map<String, BaseDownloadInfo> records;

	private static synchronized Map<String, BaseDownloadInfo> getRecords(Context context) {
		if (records == null) {
			records = new LinkedHashMap<String, BaseDownloadInfo>();
			Map<String, ?> all = prefs(context).getAll();
			for (Map.Entry<String, ?> entry : all.entrySet()) {
				try {
					BaseDownloadInfo info = fromJson(new JSONObject((String) entry.getValue()));
					records.put(info.getIdentification(), info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return records;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 所有下载记录(副本)
	 */
	public static synchronized Map<String, BaseDownloadInfo> getAll(Context context) {
		return new LinkedHashMap<String, BaseDownloadInfo>(getRecords(context));
	}

	public static synchronized BaseDownloadInfo getDownloadInfo(Context context, String identification) {
		return identification == null ? null : getRecords(context).get(identification);
	}

	public static synchronized void saveProgress(Context context, BaseDownloadInfo info) {
		if (info == null || info.getIdentification() == null) {
			return;
		}
		getRecords(context).put(info.getIdentification(), info);
		try {
			prefs(context).edit().putString(info.getIdentification(), toJson(info).toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void saveCompleted(Context context, BaseDownloadInfo info) {
		info.setState(BaseDownloadInfo.STATE_FINISHED);
		saveProgress(context, info);
	}

	public static synchronized boolean isCompleted(Context context, BaseDownloadInfo info) {
		BaseDownloadInfo saved = getDownloadInfo(context, info.getIdentification());
		return saved != null && (saved.getState() == BaseDownloadInfo.STATE_FINISHED
				|| saved.getState() == BaseDownloadInfo.STATE_INSTALLED);
	}

	/**
	 * 删除记录, 有记录被删时返回true
	 */
	public static synchronized boolean removeDownloadData(Context context, BaseDownloadInfo info) {
		if (info == null || info.getIdentification() == null) {
			return false;
		}
		boolean removed = getRecords(context).remove(info.getIdentification()) != null;
		prefs(context).edit().remove(info.getIdentification()).commit();
		return removed;
	}

	private static JSONObject toJson(BaseDownloadInfo info) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("identification", info.getIdentification());
		obj.put("fileType", info.getFileType());
		obj.put("downloadUrl", info.getDownloadUrl());
		obj.put("title", info.getTitle());
		obj.put("savedDir", info.getSavedDir());
		obj.put("savedName", info.getSavedName());
		obj.put("iconPath", info.getIconPath());
		// 进行中的任务重启后不会继续, 记为暂停
		int state = info.getState();
		obj.put("state", state == BaseDownloadInfo.STATE_DOWNLOADING || state == BaseDownloadInfo.STATE_WAITING
				? BaseDownloadInfo.STATE_PAUSE : state);
		obj.put("progress", info.progress);
		obj.put("downloadSize", info.downloadSize);
		obj.put("totalSize", info.totalSize);
		obj.put("silent", info.isSilent());
		obj.put("noNotification", info.isNoNotification());
		obj.put("completeTime", info.getCompleteTime());
		obj.put("addition", new JSONObject(info.getAdditionInfo()));
		return obj;
	}

	private static BaseDownloadInfo fromJson(JSONObject obj) {
		BaseDownloadInfo info = new BaseDownloadInfo(obj.optString("identification"), obj.optInt("fileType"),
				obj.optString("downloadUrl", null), obj.optString("title", null), obj.optString("savedDir", null),
				obj.optString("savedName", null), obj.optString("iconPath", null));
		info.setState(obj.optInt("state"));
		info.progress = obj.optInt("progress");
		info.downloadSize = obj.optString("downloadSize", "0");
		info.totalSize = obj.optString("totalSize", "0");
		if (obj.optBoolean("silent")) {
			info.setSilent();
		}
		if (obj.optBoolean("noNotification")) {
			info.setNoNotification();
		}
		JSONObject addition = obj.optJSONObject("addition");
		if (addition != null) {
			info.setAdditionInfo(addition.toString());
		}
		info.completeTime = obj.optLong("completeTime");
		return info;
	}
}
