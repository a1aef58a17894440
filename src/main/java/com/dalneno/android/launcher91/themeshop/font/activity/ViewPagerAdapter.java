/*
 * Feeds the pager from the activity's cached page views instead of inflating new ones, with a page
 * count fixed at construction. Each instantiated page is bound to a font and registered for scroll
 * callbacks, and destroyItem undoes both. With one page the font comes from the intent's "font"
 * extra, otherwise from FontPool.
 */
package com.dalneno.android.launcher91.themeshop.font.activity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.model.FontPool;
import com.dalneno.android.launcher91.themeshop.font.view.FontDetailPageView;

import java.util.ArrayList;

/**
 * 功能：字体详情ViewPager Adapter
 */
class ViewPagerAdapter extends PagerAdapter {
	private int mDataCount;

	final FontDetailActivity activity;
	
	public ViewPagerAdapter(FontDetailActivity activity,int dataCount){
		this.activity = activity;
		mDataCount = dataCount;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {		
		// The position is set on each call because one cached view serves several positions.
		FontDetailPageView view = activity.getViewByPosition(position);
		view.setPosition(position);
		container.addView(view);
		
		Font font;
		
		if(mDataCount==1){
			font = (Font) activity.getIntent().getParcelableExtra("font");
		}else{
			font = FontPool.get().poll(position);
		}
	 		
		view.init(font);
		
		// TextUtils.isEmpty is true for null as well, so a font without a download URL skips this
		// call.
		if (!TextUtils.isEmpty(font.urlOfDownload)) {
			view.setOriginalDownloadUrl(font.urlOfDownload);
		}
		
		activity.mInternalOnScrollListener.addOnViewPagerScrollListener(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		FontDetailPageView view = activity.getViewByPosition(position);
		view.onDestroy();
		container.removeView(view);
		activity.mInternalOnScrollListener.removeOnViewPagerScrollListener(view);
	}

	@Override
	public int getCount() {
		return mDataCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so a page matches its key only by identity.
		return view == object;
	}

	/**
	 * Destroys and releases every cached view and empties the list; the activity calls this from
	 * onDestroy after clearing page listeners, and the pager must request no page after that.
	 */
	public void recycle(){
		for(FontDetailPageView pageView:(ArrayList<FontDetailPageView>)activity.mCacheViews){
			pageView.onDestroy();
			pageView.recycleWhenContextDestroy();
		}
		activity.mCacheViews.clear();
	}
}
