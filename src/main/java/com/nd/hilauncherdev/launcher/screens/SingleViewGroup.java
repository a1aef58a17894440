package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 桌面最左边的零屏（导航屏）的容器
 */
public class SingleViewGroup extends FrameLayout {

	public SingleViewGroup(Context context) {
		super(context);
	}
}
