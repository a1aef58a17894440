package com.nd.hilauncherdev.launcher.search.view;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.d;

class PopularWordsExitAnimatorListener extends d {
	final PopularWordsSearchLinearLayout layout;

	PopularWordsExitAnimatorListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	/**
	 * Same as the enter listener: the base runs before showView(1, true).
	 */
	@Override
	public void c(a animation) { 
		super.c(animation);
		layout.showView(1, true);
	}
}
