package com.dalneno.android.launcher91.chargelocker.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root of the locker screen. Its one child from the layout is the last page; an empty page stands
 * before it, and sliding over to that empty page closes the locker activity.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    private Activity mActivity;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActvity(Activity activity) {
        mActivity = activity;
        setAdapter(new LockerPagerAdapter(new View(getContext()), getChildAt(0)));
        setCurrentItem(1, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0 && mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    private static class LockerPagerAdapter extends PagerAdapter {
        private final View[] mPages;

        LockerPagerAdapter(View exitPage, View content) {
            mPages = new View[]{exitPage, content};
        }

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages[position];
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
