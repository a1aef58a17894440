/*
 * Extends ViewPager to drive a linked ViewPagerTabV4 bar from page scrolls, report touch start and
 * end to an optional listener, and lock swiping on request. On each scroll step it turns the page
 * position into a pixel distance, then calls scrollHighLight before updateSelected, so the
 * selection test sees the marker already moved.
 */
package com.dalneno.android.launcher91.themeshop.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ViewPagerV4 extends ViewPager {
	
    ViewPagerTabV4 mPageTab;
    
    protected TouchListener mTouchLister;

    /** 是否锁定滑动 */
    private boolean mLockDown;

    public void setPageTab(ViewPagerTabV4 pagerTab) {
        mPageTab = pagerTab;
    }

	
	public ViewPagerV4(Context context) {
		this(context, null);
	}
	
	public ViewPagerV4(Context context, AttributeSet attrs){
		super(context, attrs);
		initV4();
	}
	
	private void initV4(){
	    this.addOnPageChangeListener(new SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (ViewPagerV4.this.mPageTab != null) {
                    int shortSide = ScreenUtil.getShortSide(getContext());
                    // This assumes each page is as wide as the screen's short side: page 2 with a
                    // 540 px offset on a 1080 px short side gives 2700, which the bar scales to
                    // tab units.
                    int highLight = positionOffsetPixels + position * shortSide;
                    ViewPagerV4.this.mPageTab.scrollHighLight(highLight);
                    ViewPagerV4.this.mPageTab.updateSelected();
                }
            }
        });
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    handlerTouch(ev);
	    // When locked, returning false leaves the gesture unhandled, while the touch listener is
	    // still notified.
	    return !mLockDown ? super.onTouchEvent(ev) : false;
	}
	
	public void setTouchListener(TouchListener listener) {
        mTouchLister = listener;
    }

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    handlerTouch(ev);
        // Never intercepting while locked lets child views keep receiving touches.
        return !mLockDown ? super.onInterceptTouchEvent(ev) : false;
	}

    /**
     * Runs from both onInterceptTouchEvent and onTouchEvent, so one gesture may report
     * onTouchStart or onTouchEnd more than once.
     */
    private void handlerTouch(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mTouchLister != null) {
                mTouchLister.onTouchStart();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTouchLister != null) {
                mTouchLister.onTouchEnd();
            }
        }
    }

    public boolean isLockDown() {
        return mLockDown;
    }

    public void setLockDown(boolean lockDown) {
        this.mLockDown = lockDown;
    }


    public interface TouchListener {
        void onTouchStart();
        void onTouchEnd();
    }
}
