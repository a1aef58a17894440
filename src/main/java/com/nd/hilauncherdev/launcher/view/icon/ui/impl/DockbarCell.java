package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dock 栏上的图标
 */
public class DockbarCell extends IconMaskTextView {

	public DockbarCell(Context context) {
		super(context);
	}

	public DockbarCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
