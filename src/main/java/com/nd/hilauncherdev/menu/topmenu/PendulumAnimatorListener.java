package com.nd.hilauncherdev.menu.topmenu;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * When c() fires, rotation goes back to 0 and the pendulum swaps its items.
 */
class PendulumAnimatorListener implements b {

	final Pendulum pendulum;

	PendulumAnimatorListener(Pendulum pendulum) {
		this.pendulum = pendulum;
	}

	@Override
	public void d(a animation) {
	}

	@Override
	public void c(a a) {
		pendulum.rotation = 0;
		pendulum.swapItems();
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void a(a a) {
	}
}
