package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.inputmethod.InputMethodManager;

import com.nd.hilauncherdev.datamodel.AppContext;

/**
 * 系统动作名、输入法与画布
 */
public class ActionUtil {

	public static InputMethodManager getInputMethodManager() {
		return (InputMethodManager) AppContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Intent 中名为 name 的动作常量，如 ACTION_REQUEST_SHUTDOWN；没有时为 android.intent.action.后接该名称 */
	public static String getIntentAction(String name) {
		try {
			return (String) Intent.class.getField(name).get(null);
		} catch (Exception e) {
			return "android.intent.action." + name;
		}
	}

	/** 解除画布与位图的关联 */
	public static void releaseCanvas(Canvas canvas) {
		canvas.setBitmap(null);
	}
}
