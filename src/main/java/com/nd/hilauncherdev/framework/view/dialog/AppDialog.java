package com.nd.hilauncherdev.framework.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 桌面通用对话框, 由DialogBuilder按通用布局生成
 */
public class AppDialog extends Dialog {

	public AppDialog(Context context, int theme) {
		super(context, theme);
	}
}
