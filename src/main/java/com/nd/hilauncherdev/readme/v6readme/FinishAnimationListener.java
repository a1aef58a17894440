package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Starts the item and rotation loop using the views stored by playSecondStage.
 */
class FinishAnimationListener implements b {
	final ReadmeAnimator owner;

	FinishAnimationListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void c(a animation) {
		owner.animateItemsAndRotate(owner.itemViews, owner.imageView);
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
