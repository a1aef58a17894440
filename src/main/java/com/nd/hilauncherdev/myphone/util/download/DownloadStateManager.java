package com.nd.hilauncherdev.myphone.util.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide record of the running jobs (backups, downloads) by key, such as "app" or
 * "sysdata", so that a screen opened later can show or stop the job.
 */
public class DownloadStateManager {

	private static DownloadStateManager instance;

	private final Map<String, Object> jobs = new HashMap<String, Object>();

	public static synchronized DownloadStateManager getInstance() {
		if (instance == null) {
			instance = new DownloadStateManager();
		}
		return instance;
	}

	public synchronized void put(String key, Object job) {
		jobs.put(key, job);
	}

	public synchronized Object get(String key) {
		return jobs.get(key);
	}

	public synchronized void remove(String key) {
		jobs.remove(key);
	}

	public synchronized boolean contains(String key) {
		return jobs.containsKey(key);
	}

	/**
	 * True while a job is recorded under the key and, when it is a thread, still running.
	 */
	public synchronized boolean isDownloading(String key) {
		Object job = jobs.get(key);
		return job != null && (!(job instanceof Thread) || ((Thread) job).isAlive());
	}

	/**
	 * The job under the key has finished, so it is no longer recorded.
	 */
	public synchronized void refresh(String key) {
		jobs.remove(key);
	}
}
