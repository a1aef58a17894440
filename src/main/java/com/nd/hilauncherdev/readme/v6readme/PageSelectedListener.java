/*
 * Called by VerticalSlidingViewPager with the current page index when an animated scroll finishes.
 */
package com.nd.hilauncherdev.readme.v6readme;

public interface PageSelectedListener {

    void onPageSelected(int whichPage);
}
