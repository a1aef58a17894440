/*
 * Defines how a protocol builds request headers: initHeader fills a map from the context and
 * request parameters, and getHeaders then returns that map. The shared version and MT constants
 * are URL-encoded once, when the interface is initialised.
 */
package com.dalneno.http.protocol;

import android.content.Context;

import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.util.Util;

import java.util.HashMap;

/**
 * 协议接口
 */
public interface IProtocol {
	String PROTOCOL_VERSION_1 = Util.utf8URLencode("1.0");
	String PROTOCOL_VERSION_2 = Util.utf8URLencode("2.0");
	String PROTOCOL_VERSION_3 = Util.utf8URLencode("3.0");
	String ProtocolVersion = PROTOCOL_VERSION_1;

	String MT = "4";

	/**
	 * 获取headers
	 * 
	 * @return HashMap
	 */
	HashMap getHeaders();

	/**
	 * 初始化headers
	 * 
	 * @param context
	 * @param params
	 * @throws ProtocolException
	 */
	void initHeader(Context context, String params) throws ProtocolException;

}
