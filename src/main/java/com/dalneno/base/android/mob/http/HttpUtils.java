package com.dalneno.base.android.mob.http;

import android.content.Context;

import com.dalneno.base.android.mob.service.impl.ProtocolWrap;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 创建http客户端；各客户端共用同一个连接池
 */
public class HttpUtils {

	/**
	 * 协议未指定时的超时，毫秒
	 */
	public static final int DEFAULT_TIMEOUT = 30000;

	private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

	/**
	 * 按协议的超时与重试设置创建客户端
	 */
	public static OkHttpClient createOkHttpClient(Context context, ProtocolWrap pw) {
		return BASE_CLIENT.newBuilder()
				.connectTimeout(pw.getConnectTimeout() > 0 ? pw.getConnectTimeout() : DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
				.readTimeout(pw.getSoTimeout() > 0 ? pw.getSoTimeout() : DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
				.retryOnConnectionFailure(pw.isReTry())
				.build();
	}

	/**
	 * 创建下载用的客户端，超时为毫秒
	 *
	 * @param url 要下载的地址
	 */
	public static OkHttpClient createOkHttpClient(Context context, long connectTimeout, long soTimeout, String url) {
		return BASE_CLIENT.newBuilder()
				.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
				.readTimeout(soTimeout, TimeUnit.MILLISECONDS)
				.build();
	}
}
