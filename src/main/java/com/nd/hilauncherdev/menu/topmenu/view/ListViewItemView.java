/*
 * One row of the top menu list that holds six child card views and shows only the one matching a
 * TypedMenuItem's card type. bindItem hides every child, clears the row's click listener, picks a
 * child by card type, and gives it this row and the item so the item binds itself. The content
 * layout passed to bindItem is also read during touch dispatch, to swallow a release that ended a
 * drag.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.launcher.search.e.SearchConfig;
import com.nd.hilauncherdev.menu.topmenu.TopMenuContentLayout;
import com.nd.hilauncherdev.menu.topmenu.TopMenuMainLayout;
import com.nd.hilauncherdev.menu.topmenu.item.TypedMenuItem;

/**
 * 列表项视图
 */
public class ListViewItemView extends LinearLayout{
	
	private RecommendADView adView;//广告
	private RecommendRawMaterialView rawMaterialView;//素材项
	private RecommendADsView adsView;//广告组
	private RecommendNewsView newsView;//新闻
	private RecommendWeatherView weatherView;//天气
	private RecommendSignView signView;
	
	private TopMenuMainLayout mainLayout;
	private TopMenuContentLayout contentLayout;
    private SearchConfig searchManager;
	
	public ListViewItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		searchManager = SearchConfig.getInstance();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		adView = (RecommendADView)findViewById(R.id.topMenuADLayout);
		adsView = (RecommendADsView)findViewById(R.id.topMenuContentADsLayout);
		newsView = (RecommendNewsView)findViewById(R.id.topMenuContentNewsLayout);
		rawMaterialView = (RecommendRawMaterialView)findViewById(R.id.topMenuRawMaterialLayout);
		weatherView = (RecommendWeatherView)findViewById(R.id.topMenuWeatherSearchLayout);
		signView = (RecommendSignView)findViewById(R.id.topMenuContentSignLayout);
		
	}
	
	/**
	 * Returns this so the call can be used inline. Each call resets what the previous bind set, so
	 * a reused row keeps no old card visible. A null item or an unlisted card type leaves every
	 * child hidden and binds nothing. Example: card type 7 shows newsView and calls
	 * newsView.bindItem.
	 */
	public ListViewItemView bindItem(TypedMenuItem typedItem,TopMenuMainLayout mainLayout,TopMenuContentLayout contentLayout){		
		
		this.mainLayout = mainLayout;
		this.contentLayout = contentLayout;
		
		RecommendItemHost itemHost=null;
		
		//设置所有View控件不可见
		newsView.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		adsView.setVisibility(View.GONE);
		rawMaterialView.setVisibility(View.GONE);
		weatherView.setVisibility(View.GONE);
		signView.setVisibility(GONE);
		
		// Cleared so a listener set for an earlier item never fires for this one.
		this.setOnClickListener(null);
		
		//为每个itemType设置特定的绑定视图
		if (typedItem!=null) {
			switch (typedItem.getCardType()) {
			case 1:
			case 2:
				
				adView.setVisibility(View.VISIBLE);
				itemHost = adView;	
				
				break;
				
			case 5:
			case 6:
			case 9:
			case 10:
			case 11:
			case 15:
                rawMaterialView.setVisibility(View.VISIBLE);
                itemHost = rawMaterialView;
                break;

			case 3:
				adsView.setVisibility(View.VISIBLE);
				itemHost = adsView;
				break;

			case 4:
			case 7:
			case 8:
			case 12:
				newsView.setVisibility(View.VISIBLE);
                itemHost = newsView;
                break;

            case 13:
				weatherView.setVisibility(View.VISIBLE);
                itemHost = weatherView;
                break;

            case 14:
				signView.setVisibility(View.VISIBLE);
                itemHost = signView;
                break;
                
			default:
				break;
			}
		}
		
		// setListItemView must come before bindItem, because the hosts pass the stored row on to
		// TypedMenuItem.bind.
		if (itemHost != null){
			itemHost.setListItemView(this);
			itemHost.bindItem(typedItem);
		}
		
		return this;
	}
	
	/**
	 * On ACTION_UP, if the content layout reports movement beyond the touch slop, the event is
	 * consumed and the children never see the release, so a drag does not become a click. Other
	 * actions pass through. contentLayout comes from bindItem, so the row must be bound before it
	 * receives touches.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_UP:
				boolean broadcast = contentLayout.hasMovedBeyondSlop();
				return broadcast ? true : super.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
