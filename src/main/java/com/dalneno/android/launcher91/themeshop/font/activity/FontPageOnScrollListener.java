/*
 * Turns ViewPager callbacks into onScroll and onScrollStop calls on the registered page views,
 * adding the scroll delta and a direction code. The scroll baseline and the last selected position
 * are stored in the activity, which also sets the first baseline.
 */
package com.dalneno.android.launcher91.themeshop.font.activity;

import android.support.v4.view.ViewPager;

import com.dalneno.android.launcher91.themeshop.wp.view.listener.OnViewPagerScrollListener;

import java.util.ArrayList;

/**
 * 功能：字体详情页面ViewPager Scroll监听
 */
class FontPageOnScrollListener implements ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private ArrayList mScrollListeners;
	
	private int mDataCount;
	
	final FontDetailActivity activity;
	
	FontPageOnScrollListener(FontDetailActivity activity,ViewPager viewPager,int dataCount){
		this.activity = activity;
		mViewPager = viewPager;
		mScrollListeners = new ArrayList();
		mDataCount = dataCount;
	}
	
	
	
	public void addOnViewPagerScrollListener(OnViewPagerScrollListener listener){
		// The adapter registers a cached view again each time it is instantiated, so this check
		// keeps a view from getting each callback twice.
		if(!mScrollListeners.contains(listener)){
			mScrollListeners.add(listener);
		}
	}
	
	public void removeOnViewPagerScrollListener(OnViewPagerScrollListener listener){
		mScrollListeners.remove(listener);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		int lastScrollX = activity.mLastScrollX;
		
		int scrollX = mViewPager.getScrollX();
		
		int deltaX = scrollX - lastScrollX;
		
		activity.mLastScrollX = scrollX;
		
		// Example: baseline 1080 and scrollX 1000 give deltaX -80 and direction 1, while scrollX
		// 1150 gives 70 and direction 2; no movement also gives 1.
		int direction = deltaX <= 0?1:2;
		
		for(OnViewPagerScrollListener listener:(ArrayList<OnViewPagerScrollListener>)mScrollListeners){
			listener.onScroll(deltaX, position, positionOffset, positionOffsetPixels,direction);
		}
	}

	@Override
	public void onPageSelected(int position) {
		activity.mLastPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The baseline is resynced so the next drag starts its delta from the settled position.
		if(state==ViewPager.SCROLL_STATE_IDLE){
			activity.mLastScrollX = mViewPager.getScrollX();
			for(OnViewPagerScrollListener listener:(ArrayList<OnViewPagerScrollListener>)mScrollListeners){
				listener.onScrollStop(mViewPager.getCurrentItem());
			}
		}
	}
}
