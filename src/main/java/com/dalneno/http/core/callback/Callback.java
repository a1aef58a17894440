/*
 * Receives the results of a request: parseResponse turns the OkHttp Response into an HttpResult,
 * and onResponse(HttpResult) or onError report the outcome. Subclasses such as ModelCallback and
 * FileCallback unwrap the first data item into onResponse(Object). Progress and pre-execute hooks
 * are optional no-ops.
 */
package com.dalneno.http.core.callback;

import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;

import java.io.IOException;

import okhttp3.Response;

/**
 * 回调类
 */
public abstract class Callback {

	/**
	 * This is a shared, mutable default that ignores every event and parses nothing.
	 */
	public static Callback callback = new DefaultCallback();

    /**
     * 解析响应对象
     */
	public abstract HttpResult parseResponse(RequestCall call, Response response, String tag) throws IOException;

    /**
     * 下载进度回调
     * @param sum 已下载的字节数
     * @param total 总字节数
     */
    public void onProgress(long sum, long total, String tag) { }

	/**
	 * Http 异常回调
	 */
	public abstract void onError(RequestCall call, int code, String errorMsg, Exception e);


	/**
	 * Http success回调
	 */
	public abstract void onResponse(HttpResult result, String tag);


	/**
	 * 解析后的数据回调
	 */
	public void onResponse(Object data, String tag) { }


	/**
	 * 请求之前回调
	 */
	public void beforeExecute(RequestCall call, String tag) { }
}
