package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The floating copy of a dragged toggle; its drag content is the toggle's image, which the
 * exchange view shows in the slot it would take.
 */
public class SystemSwitchDragView extends DragView {

	public SystemSwitchDragView(Context context, View v, int left, int top, int registrationX,
			int registrationY, int width, int height) {
		super(context, v, left, top, registrationX, registrationY, width, height);
		dragContent = bitmap;
	}
}
