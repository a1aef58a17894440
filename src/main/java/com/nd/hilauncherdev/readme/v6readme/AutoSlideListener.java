package com.nd.hilauncherdev.readme.v6readme;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Scrolls to page 1 only once, and only while no stage has cleared autoSlideEnabled.
 */
class AutoSlideListener implements b {
	final ReadmeAnimator owner;

	AutoSlideListener(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void c(a animation) {
		if (owner.autoSlideScheduled == false && owner.autoSlideEnabled == true) {
			owner.pager.scrollToPageWithDuration(1, 3000);
			owner.autoSlideScheduled = true;
		}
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
