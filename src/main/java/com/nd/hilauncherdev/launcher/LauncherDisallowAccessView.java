package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;

/**
 * 无权限访问: stands where this install may not go on. One button opens this app's store page to
 * buy it; the other runs the callback set, if any. The view grants nothing itself.
 */
class LauncherDisallowAccessView extends LinearLayout {
	final Context context;

	ActionCallback callback;

	LauncherDisallowAccessView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.BLACK);
		setClickable(true);
		TextView message = new TextView(context);
		message.setText(R.string.launcher_disallow_access_message);
		addView(message);
		Button buy = new Button(context);
		buy.setText(R.string.launcher_disallow_access_buy);
		buy.setOnClickListener(new DisallowAccessClickListener(this));
		addView(buy);
		Button dismiss = new Button(context);
		dismiss.setText(R.string.launcher_disallow_access_dismiss);
		dismiss.setOnClickListener(new DismissClickListener(this));
		addView(dismiss);
	}
}
