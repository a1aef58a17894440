/*
 * Process-wide registry of download missions keyed by string, backed by a Hashtable so each single
 * call is synchronized. add refuses a key already present, logging it and returning false. Null
 * keys or missions throw NullPointerException, since Hashtable rejects them.
 */
package com.nd.hilauncherdev.framework.download;

import android.util.Log;

import java.util.Hashtable;

/**
 * @ClassName: MissionQueue
 * @Description: 下载队列
 */
public class MissionQueue {
	/** 下载列表 */
	private static final Hashtable<String, AbstractDownloadMission> missions = new Hashtable<String, AbstractDownloadMission>();

	public static boolean add(String key, AbstractDownloadMission mission) {
		if (!missions.containsKey(key)) {
			missions.put(key, mission);
		} else {
			Log.e("http", "download mission has been in the queue -> " + key);
			return false;
		}

		return true;
	}

	public static void remove(String key) {
		missions.remove(key);
	}

	public static boolean contains(String key) {
		return missions.containsKey(key);
	}

	public static AbstractDownloadMission get(String key) {
		return missions.get(key);
	}
}
