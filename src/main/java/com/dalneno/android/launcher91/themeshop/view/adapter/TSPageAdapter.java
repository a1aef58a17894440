/*
 * Serves a caller-owned list of page views to a ViewPager. instantiateItem adds the view at a
 * position to the container, and destroyItem removes it again. Each page's key object is the View
 * itself, which is why isViewFromObject can compare by identity.
 */
package com.dalneno.android.launcher91.themeshop.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * <br>类描述:ViewPager数据适配器
 * 
 */
public class TSPageAdapter extends PagerAdapter {

    /**
     * page的View集合
     */
    private List mViewContainer;

    /**
     * <br>功能简述:构造方法
     * <br>注意:viewList不能为null,否则抛空引用异常
     * @param viewList page的View集合
     */
    public TSPageAdapter(List viewList) {
        // The caller's list is kept by reference, so later changes to it, including the clear in
        // recycle, act on that same list.
        mViewContainer = viewList;
    }

    @Override
    public int getCount() {
        return mViewContainer.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View)mViewContainer.get(position);
        // A view can be added only while it has no parent, because ViewGroup.addView throws for a
        // child that already has one.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) mViewContainer.get(position);
        container.removeView(view);
    }

    public void recycle() {
        if(mViewContainer != null) {
            // After clearing, getCount returns 0, but the pager sees that only after
            // notifyDataSetChanged.
            mViewContainer.clear();
        }
    }
}
