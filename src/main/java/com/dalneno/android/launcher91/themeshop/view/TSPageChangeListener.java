/*
 * Loads ViewPager pages lazily: when a page is selected, the matching element of the shared list
 * is cast to IViewPager, and initData runs unless hasLoaded already reports true.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.List;

/**
 * 页面滑动监听
 */
public class TSPageChangeListener implements OnPageChangeListener {

    private List mViewContainer;

    public TSPageChangeListener(List l) {
        mViewContainer = l;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // List positions must match pager positions, and every element must implement IViewPager,
        // or the cast fails.
        IViewPager pager = (IViewPager) mViewContainer.get(position);
        if (!pager.hasLoaded()) {
            pager.initData();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

}
