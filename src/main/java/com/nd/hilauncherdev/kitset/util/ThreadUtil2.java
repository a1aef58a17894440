package com.nd.hilauncherdev.kitset.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程工具：后台线程池、顺序执行的单线程、下载线程池、低优先级线程与主线程投递
 */
public class ThreadUtil2 {

	private static final ExecutorService POOL = Executors.newCachedThreadPool(factory("ThreadUtil2-pool", Thread.NORM_PRIORITY));

	private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(factory("ThreadUtil2-serial", Thread.NORM_PRIORITY));

	private static final ExecutorService DOWNLOAD = Executors.newFixedThreadPool(3, factory("ThreadUtil2-download", Thread.NORM_PRIORITY));

	private static final ExecutorService LOW = Executors.newSingleThreadExecutor(factory("ThreadUtil2-low", Thread.MIN_PRIORITY));

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private static ThreadFactory factory(final String name, final int priority) {
		return new ThreadFactory() {
			private int count = 0;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + "-" + (++count));
				t.setPriority(priority);
				return t;
			}
		};
	}

	/** 在后台线程池中执行 */
	public static void execute(Runnable r) {
		POOL.execute(r);
	}

	public static void executeInBackground(Runnable r) {
		POOL.execute(r);
	}

	public static void executeBackground(Runnable r) {
		POOL.execute(r);
	}

	public static void runInBackground(Runnable r) {
		POOL.execute(r);
	}

	public static void runAsync(Runnable r) {
		POOL.execute(r);
	}

	public static void runInThread(Runnable r) {
		POOL.execute(r);
	}

	public static void runOnWorker(Runnable r) {
		POOL.execute(r);
	}

	public static void runTask(Runnable r) {
		POOL.execute(r);
	}

	public static void runNetworkTask(Runnable r) {
		POOL.execute(r);
	}

	public static void submit(Runnable r) {
		POOL.execute(r);
	}

	/** 按提交顺序逐个执行 */
	public static void executeSerial(Runnable r) {
		SERIAL.execute(r);
	}

	public static void executeSerially(Runnable r) {
		SERIAL.execute(r);
	}

	/** 下载任务，最多三个同时进行 */
	public static void executeDownload(Runnable r) {
		DOWNLOAD.execute(r);
	}

	/** 低优先级线程中逐个执行 */
	public static void runLowPriority(Runnable r) {
		LOW.execute(r);
	}

	/** 投递到主线程 */
	public static void post(Runnable r) {
		MAIN.post(r);
	}

	public static void runOnMainThread(Runnable r) {
		MAIN.post(r);
	}
}
