package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.nd.hilauncherdev.widget.systemtoggler.data.SystemSwitchDragController;

/**
 * 统一开关界面的可滚动部分; the shared drag controller hands it the moves that no drop target
 * handles.
 */
public class SystemSwitchScrollView extends ScrollView {

	public SystemSwitchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(SystemSwitchDragController dragController) {
		dragController.setMoveTarget(this);
	}
}
