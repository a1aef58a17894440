/*
 * Maps service result codes to display messages, and getMessage returns a general failure text for
 * any code not in the table.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import java.util.HashMap;

public class ResultMessages {

	// ---------------------------- 通用部分 ----------------------------
	
	// 处理成功
	public static final int CODE_SUCCESS = 0;
	
	// 未知异常
	public static final int CODE_UNKNOWN_ERROR = 9;
	
	
	/**
	 * Keys are autoboxed Integers, so lookups by int code match them.
	 */
	static private HashMap messages;
	static {
		messages = new HashMap();
		
		messages.put(CODE_SUCCESS,  "成功");
		messages.put(CODE_UNKNOWN_ERROR,  "失败，未知异常");
	}
	
	public static String getMessage(int code) {
		String msg = (String) messages.get(code);
		return msg == null ? "访问服务发生未知异常!" : msg;
	}
}
