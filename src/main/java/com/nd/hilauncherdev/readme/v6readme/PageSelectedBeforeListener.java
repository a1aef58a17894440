/*
 * Early notice from VerticalSlidingViewPager of the page about to show, sent while it is still
 * scrolling.
 */
package com.nd.hilauncherdev.readme.v6readme;

public interface PageSelectedBeforeListener {

    void onPageSelectedBefore(int whichPage);
}
