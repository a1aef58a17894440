package com.nd.hilauncherdev.rxjava;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import rx.Subscription;

/**
 * @ClassName: RxSubscriptionManager
 * @Description: RxJava主题订阅管理：如果在activity中进行订阅，则订阅需要在activity destory 之前移除或取消订阅事件。
 * */
public class RxSubscriptionManager {
	/**
	 * Created lazily in getInstance().
	 */
	private static RxSubscriptionManager instance;
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Maps a String key to one rx.subscriptions.CompositeSubscription that groups every subscription added under that
	 * key.
	 */
	private HashMap subscriptions;

	private RxSubscriptionManager() {
		this.subscriptions = new HashMap(2);
	}

	/**
	 * Return the singleton instance
	 */
	public static RxSubscriptionManager getInstance() {
		if (instance == null) {
			synchronized (RxSubscriptionManager.class) {
				if (instance == null) {
					instance = new RxSubscriptionManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Add Subscription
	 *
	 * @param key
	 * @param s
	 */
	public void addSubscription(String key, Subscription s) {
		final ReentrantLock lock = this.lock;
		try {
			lock.lock();
			rx.subscriptions.CompositeSubscription sc = (rx.subscriptions.CompositeSubscription) subscriptions
					.get(key);
			// The first add for a key creates its group. Later adds with the same key join the
			// same group.
			if (sc == null) {
				sc = new rx.subscriptions.CompositeSubscription();
				subscriptions.put(key, sc);
			}
			// An exception here is printed and swallowed, and the unlock in finally always runs.
			sc.add(s);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Remove subscription
	 *
	 * @param key
	 */
	public void removeSubscription(String key) {
		final ReentrantLock lock = this.lock;
		try {
			lock.lock();
			rx.subscriptions.CompositeSubscription sc = (rx.subscriptions.CompositeSubscription) subscriptions
					.get(key);
			// An unknown key is a no-op.
			if (sc != null) {
				sc.unsubscribe();
				// The key is dropped from the map, so a later add with the same key starts a new
				// group.
				subscriptions.remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Remove all subscriptions
	 *
	 */
	public void removeAll() {
		final ReentrantLock lock = this.lock;
		try {
			// removeSubscription takes the same lock again. This works because ReentrantLock lets
			// the owning thread re-acquire it.
			lock.lock();
			// iterate over a copy, removeSubscription modifies the map
			for (String key : new HashSet<String>((Set<String>) subscriptions.keySet())) {
				removeSubscription(key);
			}
			// By this point the loop has already removed every key.
			subscriptions.clear();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
		}
	}
}
