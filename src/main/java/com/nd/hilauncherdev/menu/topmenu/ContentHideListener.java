package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * INVISIBLE rather than GONE, so the header keeps its layout space after c() fires.
 */
class ContentHideListener implements b {

	final TopMenuContentLayout contentLayout;

	ContentHideListener(TopMenuContentLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	@Override
	public void d(a animation) {
	}

	@Override
	public void c(a a) {
		contentLayout.headerLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void a(a a) {
	}
}
