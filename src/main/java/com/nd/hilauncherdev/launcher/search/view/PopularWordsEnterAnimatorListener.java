package com.nd.hilauncherdev.launcher.search.view;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.d;

class PopularWordsEnterAnimatorListener extends d {
	final PopularWordsSearchLinearLayout layout;

	PopularWordsEnterAnimatorListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	/**
	 * Same as the exit listener: the base runs before showView(1, true).
	 */
	public void c(a animation) {
		super.c(animation);
		layout.showView(1, true);
	}
}
