/*
 * Builds a centred loading dialog with the CustomProgressDialog style from a layout holding a
 * CommonLoadingView and a message TextView. Each show() call stores the dialog and both views in
 * static fields, replacing the previous ones. As a result, onWindowFocusChanged starts, and
 * LoadingDismissListener stops, the animation of the most recently built dialog.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;

/**
 * 自定义带有文字说明的加载对话框
 */
public class LoadingDialog extends Dialog {

	private static TextView messageView;

	private static LoadingDialog instance = null;
	static CommonLoadingView loadingView;
	
	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog show(Context context, String message,
			boolean cancelable) {

		// A null context yields null, so callers must check the result before using it.
		if (context == null) {
			return null;
		}

		View view = LayoutInflater.from(context).inflate(
				R.layout.common_viewfactory_loading_layout, null);

		loadingView = (CommonLoadingView) view.findViewById(R.id.loadingView);

		messageView = (TextView) view.findViewById(R.id.messageView);
		// A null message keeps whatever text the layout itself supplies.
		if (message != null) {

			messageView.setText(message);
		}
		// The dialog is returned without being shown; the caller must call show() on it.
		instance = new LoadingDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(view);
		instance.setCancelable(cancelable);
		instance.setOnDismissListener(new LoadingDismissListener());

		instance.getWindow().getAttributes().gravity = Gravity.CENTER;

		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (null != instance && loadingView != null) {
			loadingView.start();
		}
	}

	public LoadingDialog withMessage(String message) {

		return instance;
	}
}
