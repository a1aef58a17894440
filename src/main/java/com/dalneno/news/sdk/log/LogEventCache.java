/*
 * Thread-safe buffer of log events waiting to be reported. Producers add single events, and
 * NewsSdkApp drains everything at once with pullAllLogEventAndClear when a report message arrives.
 */
package com.dalneno.news.sdk.log;

import com.dalneno.base.android.mob.cache.ICacher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LogEventCache implements ICacher{

	/**
	 * Only the write lock is used, so it works as a plain mutex for add and pull.
	 */
	protected final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);
	private List logEventCache;

	public LogEventCache() {
		logEventCache = new ArrayList();
	}

	@Override
	public void clearCache() {
		// Unlike add and pull, this clears without taking the lock.
		logEventCache.clear();
	}

	public void addLogEventToCache(LogEvent logEvent) {
		rwlock.writeLock().lock();
		try {
			logEventCache.add(logEvent);
		} finally {
			rwlock.writeLock().unlock();
		}
	}

	/**
	 * Copy and clear happen under one lock hold, so an event added concurrently lands either in
	 * this batch or in the next one; an empty cache returns an empty list, never null.
	 */
	public List pullAllLogEventAndClear() {
		List logList = new ArrayList();
		rwlock.writeLock().lock();
		try {
			logList.addAll(logEventCache);
			logEventCache.clear();
		} finally {
			rwlock.writeLock().unlock();
		}
		return logList;
	}
}
