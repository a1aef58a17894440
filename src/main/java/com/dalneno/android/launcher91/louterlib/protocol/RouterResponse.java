/*
 * Result holder returned by the router. isOk compares responseCode with CODE_SUCCESS, and data
 * carries a synchronous result. get() reads an asynchronous result from asynResponse.
 */
package com.dalneno.android.launcher91.louterlib.protocol;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 路由请求响应对象
 */
public class RouterResponse {

	/**
	 * CODE_SUCCESS
	 */
	public static final int CODE_SUCCESS = 200;

	public static final int CODE_ERROR = -1;

	public static final int CODE_NO_MATCH_ACTION = 400;
	
	public static final int CODE_NO_MATCH_PROVIDER = 401;
	/**
	 * response result code
	 */
	public int responseCode;

	/**
	 * 消息提示
	 */
	public String msg;

	/**
	 * response data
	 */
	public String data;

	/**
	 * 异步返回对象
	 */
	public Future asynResponse;

	/**
	 * 
	 * @return 是否异步
	 */
	public boolean isAsyn() {
		return this.isAsyn;
	}

	private static int TIMEOUT = 10;

	/**
	 * 获取返回结果
	 * 
	 * @return
	 */
	public String get() throws IllegalAccessException, InterruptedException, ExecutionException, TimeoutException {
		// Throws unless setAsyn(true) was called and asynResponse was assigned.
		if (!isAsyn || asynResponse == null) {
			throw new IllegalAccessException("illegal operation");
		}
		// With TIMEOUT at 10, this blocks at most ten seconds and then throws TimeoutException.
		return (String) asynResponse.get(TIMEOUT, TimeUnit.SECONDS);
	}

	private boolean isAsyn;

	public void setAsyn(boolean isAsyn) {
		this.isAsyn = isAsyn;
	}

	public boolean isOk() {
		return this.responseCode == CODE_SUCCESS;
	}
}
