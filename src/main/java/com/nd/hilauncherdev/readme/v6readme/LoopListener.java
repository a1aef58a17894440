package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Callback c on the intro set starts startLoopAnimation.
 */
class LoopListener implements b {
	final ReadmeAnimator owner;

	LoopListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void d(a animation) {
	}

	@Override
	public void c(a animation) {
		owner.startLoopAnimation();
	}

	@Override
	public void b(a animation) {
	}

	@Override
	public void a(a animation) {
	}
}
