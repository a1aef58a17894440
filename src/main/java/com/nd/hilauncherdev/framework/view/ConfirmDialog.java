package com.nd.hilauncherdev.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * 确认对话框: 标题、内容、确定和取消两个按钮, 创建后立即显示。
 * 点任一按钮先回调对应监听(可为null), 再关闭对话框。
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, String title, String message, View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		super(context, R.style.Dialog);
		setContentView(R.layout.common_dialog_layout);
		findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
		findViewById(R.id.common_dialog_custom_view_layout).setVisibility(View.GONE);
		((TextView) findViewById(R.id.common_dialog_top_title)).setText(title);
		((TextView) findViewById(R.id.common_dialog_content)).setText(message);
		bindButton(R.id.common_dialog_left_button, R.string.common_button_confirm, confirmListener);
		bindButton(R.id.common_dialog_right_button, R.string.common_button_cancel, cancelListener);
		show();
	}

	private void bindButton(int id, int text, final View.OnClickListener listener) {
		TextView button = (TextView) findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}
}
