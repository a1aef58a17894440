/*
 * Previews one wallpaper, passed as the serializable "wallpaper" extra, behind three mock
 * home-screen pages in a ViewPager. A fake wallpaper view sits behind the pager and scrolls at a
 * fraction of the pager's speed, an indicator bar tracks the selected page, and a function bar
 * receives the wallpaper and the "placeid" extra. onCreate sets up the action bar, the pager,
 * which also loads the background, and the function bar, then starts a page analytics event. The
 * three page views are built once into mViewCache, reused by the adapter and released in
 * onDestroy, which also ends the analytics event.
 */
package com.dalneno.android.launcher91.themeshop.wp.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;
import com.dalneno.android.launcher91.themeshop.wp.view.FakeWallpaperScrollView;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperPreviewFunBar;
import com.dalneno.android.launcher91.themeshop.wp.view.WpPreviewPageView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸预览页面。
 *
 */
public class WallpaperPreviewActivity extends TSBaseActivity {
	private boolean mDestroyed;

	ViewPager mViewPager;
	FakeWallpaperScrollView mWallpaperBackground;// 模拟的壁纸
	CommonLightbar mLightBar;// 轻量级指示栏
	/**
	 * The short screen side is used as the page width in the parallax math below.
	 */
	int mScreenW;
	/**
	 * Three pages, opening on the middle one, so the user can swipe both ways.
	 */
	int mPageCount = 3;
	int mDefaultPage = 1;
	/**
	 * Indexed by page position; it must hold mPageCount views before the adapter asks for any
	 * item.
	 */
	List mViewCache = new ArrayList(mPageCount);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ts_wallpaper_preview);
		mScreenW = ScreenUtil.getShortSide(this);

		Wallpaper wallpaper = (Wallpaper) getIntent().getSerializableExtra("wallpaper");
		setupActionBar();
		setupViewPager(wallpaper);
		setupFunbar(wallpaper);
		BussinessAnalytics.submitPageStartEvent(this,41010004);
	}
	
	
	private void setupFunbar(Wallpaper wallpaper){
		final WallpaperPreviewFunBar funBar = (WallpaperPreviewFunBar) findViewById(R.id.act_ts_wp_preview_fun_bar);
		// A missing "placeid" extra is passed on as -1.
		funBar.setWallpaper(wallpaper , getIntent().getIntExtra("placeid" , -1));
	}

	private void setupActionBar(){
		((ThemeActionBar)findViewById(R.id.act_ts_wp_preview_actionbar)).setActionBarListener(new SimpleActionBarListener(){
			@Override
			public void onFinish() {
				super.onFinish();
				finish();
			}
		});
	}

	/** 设置ViewPager */
	private void setupViewPager(Wallpaper wallpaper) {
		mLightBar = (CommonLightbar) findViewById(R.id.act_ts_wp_preview_lightbar);
		mLightBar.setNormalLighter(getResources().getDrawable(R.drawable.ic_ts_indicator_normal));
		mLightBar.setSelectedLighter(getResources().getDrawable(R.drawable.ic_ts_indicator_selected));
		mLightBar.setGap(ScreenUtil.dpToPx(this, 2.0f));
		// Draws three dots with index 1 lit to match the starting page.
		mLightBar.refresh(mPageCount, mDefaultPage);

		// Must run before setAdapter because instantiateItem reads views from mViewCache.
		setupViews();

		mViewPager = (ViewPager) findViewById(R.id.act_ts_wp_preview_viewpager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Offsets by one page width, then scales by mScreenW/(2*mScreenW), i.e. halves;
				// with mScreenW 1080 and one-screen pages, scrollX 0, 1080, 2160 become 1080,
				// 2160, 3240 and the background scrolls to 540, 1080, 1620.
				float scrollX = mViewPager.getScrollX() - (-mDefaultPage * mScreenW);
				float relativeScrollX = scrollX * (mScreenW *1.0f /(mScreenW * (mPageCount - 1)));
				mWallpaperBackground.scrollTo((int) relativeScrollX, 0);
			}

			@Override
			public void onPageSelected(int position) {
				mLightBar.update(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mPageCount;
			}

			@Override
			public boolean isViewFromObject(View view, Object o) {
				// Identity works because instantiateItem returns the page view itself as the key.
				return view == o;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TSPageView pv = (TSPageView) mViewCache.get(position);
				container.addView(pv);
				return pv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Only detaches the view; it stays in mViewCache so the same instance is re-added
				// when the page comes back.
				container.removeView((TSPageView) mViewCache.get(position));
			}
		});

		// Opens the middle page before the background wallpaper is loaded.
		mViewPager.setCurrentItem(mDefaultPage);
		loadBackgroundWallpaper(wallpaper);
	}

	private void setupViews() {
		for (int i = 0;i < mPageCount; ++i) {
			TSPageView wpPageView = new WpPreviewPageView(this, i);
			mViewCache.add(wpPageView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mDestroyed = true;

		// Each cached page gets its own onDestroy before the cache is emptied.
		for (Object wp : mViewCache) {
			TSPageView wpView = (TSPageView) wp;
			wpView.onDestroy();
		}
		mViewCache.clear();
		
		if(mWallpaperBackground.getDrawable() != null){
			// Drops the drawable's callback so it no longer refers back to the destroyed view.
			mWallpaperBackground.getDrawable().setCallback(null);
		}

		BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 41010004);
	}
	
	
	private void loadBackgroundWallpaper(final Wallpaper wallpaper){
		mWallpaperBackground = (FakeWallpaperScrollView)findViewById(R.id.act_ts_wp_preview_background);
		// The background shows the wallpaper's preview URL, not a full-size image.
		mWallpaperBackground.loadWp(wallpaper.urlOfPreview);
	}
}
