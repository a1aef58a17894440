package com.nd.hilauncherdev.kitset.commonview;

import android.app.Dialog;
import android.content.Context;

/**
 * 以自定义视图为内容的对话框，由对话框构建器装配
 */
public class CommonViewDialog extends Dialog {

	public CommonViewDialog(Context context, int theme) {
		super(context, theme);
	}
}
