/*
 * Root layout of the toggle-management screen. It shares one SystemSwitchDragController between
 * the main view and the scroll view so drags can pass between them, and it routes every touch
 * event through that controller. After inflation it makes the main view editable, fills the title
 * and subtitle, and shows the bottom bar. Tapping the title or the near_search_ll view finishes
 * the hosting Activity.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.widget.systemtoggler.data.SystemSwitchDragController;

/**
 * 统一开关的Activity界面
 *
 */
public class SystemSwitchView extends LinearLayout implements
		View.OnClickListener {

	private SystemSwitchMainView mainView;
	private SystemSwitchScrollView scrollView;
	private TextView titleView, subtitleView;
	private LinearLayout bottomBar;
	private SystemSwitchDragController dragController;
	private SharedPreferences preferences;

	public SystemSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Created before any child exists, with null as its second argument; onFinishInflate and
		// onAttachedToWindow later supply the main view and the window token.
		dragController = new SystemSwitchDragController(getContext(), null);
		
		preferences = context.getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
	}

	@Override
	protected void onFinishInflate() {
		mainView = (SystemSwitchMainView) findViewById(R.id.systemtoggler_mainview);
		scrollView = (SystemSwitchScrollView) findViewById(R.id.systemtoggler_subview);
		mainView.setDragController(dragController);
		scrollView.setDragController(dragController);
		titleView = (TextView) findViewById(R.id.systemtoggler_title);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		subtitleView = (TextView) mainView.findViewById(R.id.sliding_subtitle);

		titleView.setOnClickListener(this);
		dragController.setMainView(mainView);

		mainView.setEditable(true);
		updateTexts();
		findViewById(R.id.near_search_ll).setOnClickListener(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Both interception and handling are left entirely to the drag controller.
		return dragController.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return dragController.onTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// getWindowToken returns null before attachment, so the token is passed here rather than
		// in the constructor.
		dragController.setWindowToken(getWindowToken());
	}

	private void updateTexts() {
		titleView.setText(2131296455);
		subtitleView.setText(2131297446);
		bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		Context context = getContext();
		// The click finishes the screen only when the context is an Activity; otherwise it does
		// nothing.
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
