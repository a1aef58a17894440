package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Attached to the rocket animator in playThirdStage, which sets playEndingStage's views.
 */
class EndingStageListener implements b {
	final ReadmeAnimator owner;

	EndingStageListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void c(a animation) {
		owner.playEndingStage();
	}

	@Override
	public void a(a animation) {
	}

	@Override
	public void b(a animation) {
	}

	@Override
	public void d(a animation) {
	}
}
