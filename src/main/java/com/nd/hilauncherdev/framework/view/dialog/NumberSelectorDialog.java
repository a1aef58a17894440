package com.nd.hilauncherdev.framework.view.dialog;

import android.content.Context;

/**
 * 选择数字的对话框
 */
public class NumberSelectorDialog extends AppDialog {

	public NumberSelectorDialog(Context context, int theme) {
		super(context, theme);
	}
}
