package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the full-size preview pages, one over the other. Each page is laid out at the
 * workspace's size, so the thumbnails (MoveDeskItemPreScaleCellView) can draw it scaled down.
 */
public class MoveDeskItemPreWorkspace extends FrameLayout {

	public MoveDeskItemPreWorkspace(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
