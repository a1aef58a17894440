package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * c() queues message 0 on the draw view's handler after 5000 ms.
 */
class DrawViewIdleListener implements b {

	final TopMenuDrawStringView drawView;

	DrawViewIdleListener(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void d(a animation) {
	}

	@Override
	public void c(a a) {
		drawView.handler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void a(a a) {
	}
}
