package com.nd.hilauncherdev.webconnect;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 * 联网任务的入口: 有网络时把任务交给后台线程执行, 没有网络时不执行
 */
public class NetworkAccess {

	public static class Result {

		public enum Code {
			SUCCEED, NETWORK_UNAVAILABLE
		}

		public Code code;

		Result(Code code) {
			this.code = code;
		}
	}

	private static NetworkAccess instance;

	public static synchronized NetworkAccess getInstance() {
		if (instance == null) {
			instance = new NetworkAccess();
		}
		return instance;
	}

	/**
	 * 任务已交给后台线程时返回SUCCEED
	 */
	public Result execute(Runnable task) {
		if (!DeviceUtils.isNetworkAvailable(AppContext.getApplicationContext())) {
			return new Result(Result.Code.NETWORK_UNAVAILABLE);
		}
		ThreadUtil2.runNetworkTask(task);
		return new Result(Result.Code.SUCCEED);
	}
}
