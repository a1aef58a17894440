package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Every callback is empty, so attaching it changes nothing.
 */
class DrawViewEmptyListener implements b {

	final TopMenuDrawStringView drawView;

	DrawViewEmptyListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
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
	}
}
