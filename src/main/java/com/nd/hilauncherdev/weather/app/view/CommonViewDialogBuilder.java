package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.commonview.CommonViewDialog;
import com.nd.hilauncherdev.kitset.commonview.DialogBuilder;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/** 以自定义视图为内容、只有标题的对话框 */
public class CommonViewDialogBuilder extends DialogBuilder {

	public CommonViewDialogBuilder(Context context) {
		super(context);
	}

	public void setContentView(View view) {
		setCustomView(view);
	}

	public void setContentLayoutParams(ViewGroup.LayoutParams params) {
		setLayoutParams(params);
	}

	public CommonViewDialog createDialog() {
		CommonViewDialog dialog = new CommonViewDialog(context, R.style.Dialog);
		dialog.getWindow().setWindowAnimations(R.style.mobo_dialog_animation_style);
		dialog.setContentView(R.layout.weather_view_mobo_dialog_layout);

		ViewGroup panel = (ViewGroup) dialog.findViewById(R.id.common_dialog_layout);
		panel.setBackgroundResource(R.drawable.common_dialog_bg);
		panel.setLayoutParams(new FrameLayout.LayoutParams((int) (ScreenUtil.getShortSide(context) * 0.9f),
				FrameLayout.LayoutParams.WRAP_CONTENT));
		panel.findViewById(R.id.common_dialog_top_icon).setVisibility(View.GONE);
		((TextView) panel.findViewById(R.id.common_dialog_top_title)).setText(title);
		panel.findViewById(R.id.common_dialog_left_button).setVisibility(View.GONE);
		panel.findViewById(R.id.common_dialog_right_button).setVisibility(View.GONE);
		panel.findViewById(R.id.common_dialog_content).setVisibility(View.GONE);
		LinearLayout customViewLayout = (LinearLayout) panel.findViewById(R.id.common_dialog_custom_view_layout);
		if (customView != null) {
			if (layoutParams == null) {
				layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			customViewLayout.addView(customView, layoutParams);
		} else {
			customViewLayout.setVisibility(View.GONE);
		}
		return dialog;
	}
}
