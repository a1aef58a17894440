/*
 * Posted by startIntro; scrolls the owner's pager to page 1 with duration 3000 without checking
 * either auto-slide flag.
 */
package com.nd.hilauncherdev.readme.v6readme;

class AutoSlideRunnable implements Runnable {
	final ReadmeAnimator owner;

	AutoSlideRunnable(ReadmeAnimator readmeAnimator) {
		owner = readmeAnimator;
	}

	@Override
	public void run() {
		owner.pager.scrollToPageWithDuration(1, 3000);
	}
}
