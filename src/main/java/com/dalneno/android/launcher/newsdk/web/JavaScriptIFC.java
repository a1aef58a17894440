/*
 * Implemented by CommonErrorJavaScriptIFC; declares only JS_INTERFACE_OBJECT.
 */
package com.dalneno.android.launcher.newsdk.web;

/**
 * 用于注册webview添加javascript接口的接口
 * 目前定义作用有2：1、定义js接口常量名；2、用于存放js接口。
 */
public interface JavaScriptIFC {
	public final static String JS_INTERFACE_OBJECT = "Android";
}
