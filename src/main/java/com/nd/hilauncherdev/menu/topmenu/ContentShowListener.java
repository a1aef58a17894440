package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * The header becomes visible as soon as a() fires; all other callbacks do nothing.
 */
class ContentShowListener implements b {

	final TopMenuContentLayout contentLayout;

	ContentShowListener(TopMenuContentLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	@Override
	public void d(a animation) {
	}

	@Override
	public void c(a a) {
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void a(a a) {
		contentLayout.headerLayout.setVisibility(View.VISIBLE);
	}
}
