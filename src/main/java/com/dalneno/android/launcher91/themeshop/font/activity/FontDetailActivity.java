/*
 * Shows fonts full-screen in a swipeable pager, either every font in the shared FontPool or a
 * single font passed in the intent. A few inflated page views are reused across all positions. The
 * adapter binds each view to a font. The scroll listener forwards pager movement to the live pages
 * and writes the scroll baseline and the selected position back into this activity's fields. On
 * exit the activity posts the last position, recycles the cached views and, if the pool was used,
 * empties it.
 */
package com.dalneno.android.launcher91.themeshop.font.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.font.model.FontPool;
import com.dalneno.android.launcher91.themeshop.font.view.FontDetailPageView;
import com.dalneno.android.launcher91.themeshop.util.TSSP;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.seldazo.view.TriggerIconView;

import java.util.ArrayList;

/**
 * 功能：字体详情页面
 */
public class FontDetailActivity extends TSBaseActivity{
	/**
	 * Upper bound on inflated page views; with ViewPager's default of one offscreen page on each
	 * side, three neighbouring positions map to three different cached views.
	 */
	private static final int MAX_CACHE_COUNT = 4;
	private int mCacheViewCount;	
	/**
	 * Shared with FontPageOnScrollListener, which reads and rewrites both fields while the pager
	 * moves.
	 */
	int mLastScrollX,mLastPosition;
	FontPageOnScrollListener mInternalOnScrollListener;
	ArrayList mCacheViews;
	
	private ThemeActionBar mThemeActionBar;	
	ViewPager mViewPager;	
	private ViewPagerAdapter mPagerAdapter;
	
	private boolean mShouldClearFontPoll = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ts_font_detail);
		BussinessAnalytics.submitPageStartEvent(getApplicationContext(), 41050001);
		initViewPager();
		initActionBar();
		HiAnalytics.submitEvent(this, 67900601, "3");

		///判断是否为最新还是排行榜.0:最新榜,1:排行榜
		TSSP tssp = new TSSP(FontDetailActivity.this);
		int sortType = tssp.getTSFontListType(0);
		if(sortType==0){
            HiAnalytics.submitEvent(this, 67900601, "zx");
        } else{
            HiAnalytics.submitEvent(this, 67900601, "ph");
        }
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.act_font_detail_viewpager);
		
		// A missing extra gives 0, which still selects pool mode; only a negative value gives one
		// page, read from the "font" extra, and opens the pager at index 0. For example -1 gives
		// one page at index 0, while 3 with a ten-font pool gives ten pages opening at index 3.
		int currentPosition = getIntent().getIntExtra("current_position", 0);
		int dataCount = 1;
		if(currentPosition>=0){
			dataCount = FontPool.get().size();
			mShouldClearFontPoll = true;
		}	
		
		mInternalOnScrollListener = new FontPageOnScrollListener(this,mViewPager,dataCount);
		
		initViewCache(dataCount);
		
		mPagerAdapter = new ViewPagerAdapter(this,dataCount);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(currentPosition<=0?0:currentPosition);
		mViewPager.addOnPageChangeListener(mInternalOnScrollListener);
        
		// Runs once, after the first layout has placed the pager on its start page, so the first
		// scroll delta is measured from that offset rather than from zero.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @Override
            public void onGlobalLayout() {
                mLastScrollX = mViewPager.getScrollX();
                getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
	}
	
	/**
	 * 初始化ViewPager缓存的View
	 * @param dataCount
	 */
	private void initViewCache(int dataCount){
		// Example: 10 fonts give 4 views and 2 fonts give 2; an empty pool gives none, which the
		// empty check in updateClcikViewRect guards against.
		if(dataCount>MAX_CACHE_COUNT){
			mCacheViewCount = MAX_CACHE_COUNT;
		}else{
			mCacheViewCount = dataCount;
		}
		
		mCacheViews = new ArrayList(mCacheViewCount);
		mCacheViews.trimToSize();
		
		FontDetailPageView pageView;
		for(int i=0;i<mCacheViewCount;i++){
            pageView = (FontDetailPageView)LayoutInflater.from(this).inflate(R.layout.view_font_detail_page_view, null);
			pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            
            TriggerIconView triggerIconView = (TriggerIconView) pageView.findViewById(R.id.trigger_icon);
            // The ad check and the show report run for each cached view, so up to four show events
            // can be sent per launch.
            if(AdShowConfig.get().willShowAd(this,5)){
                triggerIconView.setVisibility(View.VISIBLE);
                BussinessAnalytics.submitShowEvent(this.getApplicationContext(),
                        41050001, 41050002, 0, 1, 2);
            }else{
                triggerIconView.setVisibility(View.GONE);
            }
			mCacheViews.add(pageView);
		}
	}
	
	
	/**
	 * 初始化ActionBar
	 */
	private void initActionBar() {
		mThemeActionBar = (ThemeActionBar) findViewById(R.id.act_font_detail_action_bar);
		mThemeActionBar.setActionBarListener(new SimpleActionBarListener(){
			@Override
			public void onFinish() {
				super.onFinish();
				finish();
			}
		});
		mThemeActionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Subscribers receive the position last reported by onPageSelected.
		RxBusHolder.getInstance().post(RxEvent.FONT_DETAIL_EXIT.value(mLastPosition));
		// Page listeners are dropped before the cached views are destroyed, so no scroll callback
		// reaches a recycled page.
		mViewPager.clearOnPageChangeListeners();
		mPagerAdapter.recycle();
		
		// Only pool mode clears the pool; single-font mode leaves it as it was.
		if(mShouldClearFontPoll){
			FontPool.get().clear();
		}

		
		BussinessAnalytics.submitPageEndEvent(this.getApplicationContext(), 41050001);
	}
	
	/**
	 * 根据position获取缓存的字体预览View
	 */
	final FontDetailPageView getViewByPosition(int position) {
		// Maps any pager position onto the cache by modulo: with four views, positions 0 and 4
		// share view 0 and position 5 gets view 1.
		return (FontDetailPageView)mCacheViews.get(position % mCacheViews.size());
	}

    @Override
    protected void onResume() {
        super.onResume();
        if(mCacheViews != null){
            for(FontDetailPageView pageView : (ArrayList<FontDetailPageView>)mCacheViews){
                pageView.onResume();
            }
        }
    }



    private boolean recordClick = false;
    private Rect triggerViewRect = new Rect();
    private int[] loc = new int[2];

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap is a DOWN followed by an UP with no MOVE between them, and any MOVE cancels it;
        // the event always goes on to super, so this tracking never consumes touches.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            recordClick = true;
        }else if(ev.getAction() == MotionEvent.ACTION_MOVE){
            recordClick = false;
        }else if(ev.getAction() == MotionEvent.ACTION_UP && recordClick){
            recordClick = false;
            // Raw screen coordinates are compared with the icon's on-screen rectangle, so the
            // pager's scroll offset does not matter.
            int x = (int)ev.getRawX();
            int y = (int)ev.getRawY();
            updateClcikViewRect();
            if(triggerViewRect.contains(x,y)){
                BussinessAnalytics.submitClickEvent(this.getApplicationContext(),
                        41050001, 41050002, 0, 1, 2);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateClcikViewRect() {
        if(mViewPager!=null && !mCacheViews.isEmpty()){
            FontDetailPageView pageView = getViewByPosition(mViewPager.getCurrentItem());
            if(mViewPager!=null){
                View triggerIconView = pageView.findViewById(R.id.trigger_icon);
                if(triggerIconView != null){
                    // A hidden icon gets an empty rectangle, which contains no point, so no click
                    // is reported.
                    if(triggerIconView.getVisibility() != View.VISIBLE){
                        triggerViewRect.left = 0;
                        triggerViewRect.top = 0;
                        triggerViewRect.right = 0;
                        triggerViewRect.bottom = 0;
                    }else{
                        triggerIconView.getLocationOnScreen(loc);
                        triggerViewRect.left = loc[0];
                        triggerViewRect.top = loc[1];
                        triggerViewRect.right = triggerViewRect.left + triggerIconView.getWidth();
                        triggerViewRect.bottom = triggerViewRect.top + triggerIconView.getHeight();
                    }
                }
            }
        }
    }
}
