package com.nd.hilauncherdev.menu.topmenu;

import android.view.View;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Both d() and c() set GONE, so the pendulum container goes away on either path.
 */
class DrawViewHideListener implements b {

	final TopMenuDrawStringView drawView;

	DrawViewHideListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void d(a animation) {
		drawView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void c(a a) {
		drawView.pendulumContainer.setVisibility(View.GONE);
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void a(a a) {
	}
}
