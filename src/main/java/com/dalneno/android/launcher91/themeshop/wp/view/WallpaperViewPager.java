/*
 * A view pager that adds no behaviour of its own: loadContentData returns false for every position
 * and refreshView ignores its arguments, so paging is left entirely to MyPhoneLazyViewPager.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.framework.view.MyPhoneLazyViewPager;

public class WallpaperViewPager extends MyPhoneLazyViewPager {

	public WallpaperViewPager(Context context) {
		super(context);
	}
	
	public WallpaperViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public WallpaperViewPager(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected boolean loadContentData(int position) {
		return false;
		
	}

	@Override
	public void refreshView(int index, String searchCondition) {
		
	}

}
