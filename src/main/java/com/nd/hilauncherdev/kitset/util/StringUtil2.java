package com.nd.hilauncherdev.kitset.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 日志内容的 Base64 解码
 */
public class StringUtil2 {

	/** 解码失败时为空串 */
	public String decode(String content) {
		try {
			return new String(Base64.decode(content, Base64.DEFAULT), Charset.forName("UTF-8"));
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
