/*
 * Holds the popular search screen's sections: a hot word view, a grid of recently used apps, a
 * saved search record list and an ad view. All four are found once in onFinishInflate and
 * refreshed together by refreshAll. Grid items and hot words load in runnables handed to
 * ThreadUtil2. The enterFrom value from setScrollEnterFrom is copied into each section before it
 * loads, so it must be set before refreshAll.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.search.adapter.AppResultAdapter;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.List;

public class PopularScrollView extends ScrollView {
	private static final int MODE_FIRST = 1;
	private static final int MODE_SECOND = 2;
	private static final int MODE_THIRD = 3;
	
	List hotWordList = new ArrayList();
	List gridItems = new ArrayList();
	Handler handler = new PopularScrollHandler(this);
	HotWordView hotWordView;	
	private PopularDuADView duAdView;
	AppResultAdapter gridAdapter;
	private PopularScanRecordView scanRecordView;
    public PopularGridView gridView;    
    PopularWordSelectListener scrollCallback;  
    private int enterFrom;
	
	public PopularScrollView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		hotWordView = (HotWordView) findViewById(2131166243);
		scanRecordView = (PopularScanRecordView)findViewById(2131166259);
		gridView = (PopularGridView) findViewById(2131166258);
		duAdView = (PopularDuADView) findViewById(2131166256);//增加广告的布局
		// When the launcher setting hides ads, the ad view is made gone at inflation; loadAds and
		// refreshAds check the same setting again.
		if (LauncherUtils.isAdsHidden(getContext())) {
			duAdView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置滑动监听
	 * @param listener
	 */
	public void setScrollViewCallBackListener(PopularWordSelectListener listener) {
		this.scrollCallback = listener;
		// Hot word clicks go to the same listener; if this runs before inflation, the hot word
		// view is not updated.
		if (hotWordView != null) {
			hotWordView.setItemClickListener(this.scrollCallback);
		}
	}

	private Runnable loadGridTask = new TopUseLoadRunnable(this);
	
	/**
	 * 加载最近使用
	 */
	private void loadGrid(){
		// 先把数据源清空，否则会重复添加
		gridItems.clear();
		// Every load binds a new adapter over the cleared gridItems list, and the grid also uses
		// that adapter as its item click listener.
		gridAdapter = new AppResultAdapter(getContext());
		gridAdapter.setResults(gridItems);
		gridView.setNumColumns(4);	
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(gridAdapter);
		
		ThreadUtil2.execute(loadGridTask);
		
		// With null, nothing is saved and the record view is simply reloaded from the stored
		// records.
		addPopularWordRecord(null);	
	}
	
	private Runnable loadHotWordTask = new PopularWordsLoadRunnable(this);
	
	/**
	 * 加载热门词前先把数据源给清空
	 */
	private void loadHotWords() {
		// 先把数据源清空，否则会重复添加
		hotWordList.clear();
		// 设置ENTERFROM
		hotWordView.setHotWordEnterFrom(enterFrom);
		ThreadUtil2.execute(loadHotWordTask);
	}
	
	/**
	 * 展示广告
	 */
	private void loadAds(){
		if (!LauncherUtils.isAdsHidden(getContext())) {
			duAdView.setDuADEnterFrom(enterFrom);
			// Channel type 3 skips the load even when ads are not hidden.
			if (ChannelUtil.channelType != 3) {
				duAdView.loadAd();
			}
		}
	}
	
	public void refreshAds() {
		
		if (!LauncherUtils.isAdsHidden(getContext()) && duAdView != null && ChannelUtil.channelType != 3) {
			duAdView.refreshAd();
		}
	}
	
	/**
	 * 刷新最近使用，热门搜索词和广告
	 */
	public void refreshAll() {
		// 加载最近使用
		loadGrid();
		// 加载热门词
		loadHotWords();
		// 加载广告
		loadAds();
	}
	
	private PopularScrollListener recordClickListener = new PopularScrollCallback(this);
	public void setScrollEnterFrom(int from) {
		this.enterFrom = from;
	}
	
	public void addPopularWordRecord(PopularWordInfo popularWord) {
    	
		SharePreferencesHelper mSph = SharePreferencesHelper.getSharePreferencesHelperInstance(getContext()); 
		// Saves the word only when one is given, then rebinds the record view every time with the
		// stored list and the shared click callback.
		if (popularWord != null) {
			mSph.savePopularWordsRecords(popularWord);	
		}
    	
		scanRecordView.setRecordEnterFrom(enterFrom);
    	scanRecordView.setRecordListString(mSph.getPopularWordsRecords(), recordClickListener);
    }
}
