/*
 * Shows an error panel with two buttons: one opens the system wireless settings, the other calls
 * the registered refresh listener. The buttons are wired only when the attribute constructor
 * inflates the layout.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalneno.android.launcher91.R;

/**
 * 网络连接失败时的错误页
 */
public class NetworkFailureView extends LinearLayout implements View.OnClickListener {

	private Button settingsButton;
	private Button retryButton;

	private SceneRefreshListener listener;

	/**
	 * Inflates nothing, so both button fields stay null and no click matches them.
	 */
	public NetworkFailureView(Context context) {
		super(context);
	}

	public NetworkFailureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.scene_network_failure_layout, this, true);
		initButtons();
	}

	private void initButtons() {
		settingsButton = (Button) findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(this);

		retryButton = (Button) findViewById(R.id.refresh_button);
		retryButton.setOnClickListener(this);
	}

	/**
	 * 设置器图刷新按钮的事件侦听器
	 */
	public void setListener(SceneRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		if (view == settingsButton) {
			try {
				Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
				// The new-task flag is needed because the view's context need not be an Activity;
				// if the settings screen cannot be started, a toast is shown instead.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getContext(), R.string.text_can_not_open_wireless_settings, Toast.LENGTH_SHORT).show();
			}
		}
		if (view == retryButton && listener != null) {
			listener.onRefresh();
		}
	}

}
