package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;

/**
 * Told of each view that the dockbar removes: a bubble bound to the view goes with it.
 */
public class ViewRemovedListener {
	public void onViewRemoved(View view) {
		BubbleManager.getInstance().dismissBubble(view);
	}
}
