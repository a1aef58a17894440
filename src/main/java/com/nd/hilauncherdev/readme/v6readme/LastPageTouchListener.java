/*
 * Callback that VerticalSlidingViewPager fires when a scroll asks for a page past its last child.
 */
package com.nd.hilauncherdev.readme.v6readme;

public interface LastPageTouchListener {

    void onTouchedLastPage();
}
