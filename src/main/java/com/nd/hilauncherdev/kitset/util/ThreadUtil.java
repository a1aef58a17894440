package com.nd.hilauncherdev.kitset.util;

/**
 * 后台执行，与 ThreadUtil2 共用线程池
 */
public class ThreadUtil {

	public static void execute(Runnable r) {
		ThreadUtil2.execute(r);
	}
}
