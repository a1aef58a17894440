package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Dock 栏与屏幕指示条的容器；桌面忙时不响应触摸
 */
public class MagicDockbarRelativeLayout extends RelativeLayout {

	private BaseLauncher launcher;

	public MagicDockbarRelativeLayout(Context context) {
		super(context);
	}

	public MagicDockbarRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLauncher(BaseLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (launcher != null && launcher.isBusy()) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
