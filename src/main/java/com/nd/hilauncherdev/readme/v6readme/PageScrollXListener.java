/*
 * Callback VerticalSlidingViewPager fires when a slow vertical release carries a fast horizontal
 * swipe.
 */
package com.nd.hilauncherdev.readme.v6readme;

public interface PageScrollXListener {

    void onPageScrollX(int whichPage);
}
