/*
 * Holds the result code that marks a server response as successful.
 */
package com.dalneno.http.model;

/**
 * 请求结果统一规范
 */
public class ResultCodeMap {

	public static final int SERVER_RESPONSE_CODE_SUCCESS = 0; // 服务器返回成功

}
