/*
 * Click handler that starts a memory clean on the widget it was built with.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class CleanClickListener implements View.OnClickListener {

	final CleanerWidget1x1 widget;

	CleanClickListener(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void onClick(View v) {
		widget.cleanMemory();
	}
}
