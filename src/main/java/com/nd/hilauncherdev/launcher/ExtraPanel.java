package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the launcher's extra panel (launcher_extra_panel_draw_string).
 */
public class ExtraPanel extends FrameLayout {

	public ExtraPanel(Context context) {
		super(context);
	}

	public ExtraPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
