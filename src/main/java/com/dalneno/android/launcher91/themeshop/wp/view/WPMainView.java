/*
 * A tabbed wallpaper screen that fills itself from the view_ts_wp_main layout: a tab strip and a
 * view pager share one list of TSPageView pages, one page per entry in the ts_wp_view_pager_tab
 * string array. onFinishInflate links the tab strip and the pager, builds the pages and adapter,
 * wires the action bar's search and local-resource actions, and subscribes to RxBus events. The
 * host drives it through ITabPage; lifecycle, show/hide, new intents and network changes are
 * passed on to every page. Subscriptions are registered under the host context's class name and
 * dropped in onDestroy.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSLocalResourceActivity;
import com.dalneno.android.launcher91.themeshop.activity.TSSearchActivity;
import com.dalneno.android.launcher91.themeshop.cache.CacheAware;
import com.dalneno.android.launcher91.themeshop.cache.WallpaperCache;
import com.dalneno.android.launcher91.themeshop.util.SPUtils;
import com.dalneno.android.launcher91.themeshop.view.ITabPage;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.TSViewFactory;
import com.dalneno.android.launcher91.themeshop.view.TabPageContainerView;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.nd.hilauncherdev.framework.view.RedNotView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.rxjava.RxBusHolder;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxSubscriptionManager;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.Subscription;

public class WPMainView extends RelativeLayout implements ITabPage {
	/**
	 * Raw list of the pages in tab order; each entry is used both as a TSPageView and as an
	 * IViewPager, so the factory's views must satisfy both casts.
	 */
	final ArrayList mViewContainer=new ArrayList();	
	
	private ViewPagerTabV4 mTab;
	private ViewPagerV4 mViewPager;
	
	ThemeActionBar themeActionBar;
	
	public WPMainView(Context context) {
		super(context);
	}
	public WPMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	public WPMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	//WP详细页退出时记录的位置，恢复时滚动到该位置
	int mLastPosition=-1;
	/**
	 * Inflates the screen into the container, forces the root found by id to fill its parent, and
	 * registers it with the container.
	 */
	public static void addIn(Context context,TabPageContainerView containerView){
		View.inflate(context, R.layout.view_ts_wp_main, containerView);
	    View root=containerView.findViewById(R.id.view_ts_wp_main_root);
	    root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		containerView.registerView(root);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The tab and the pager are linked to each other before initViewPager runs, because
		// initCurrentTab calls both of them.
		mViewPager=(ViewPagerV4) findViewById(R.id.view_ts_wp_main_viewpager);

        mTab = (ViewPagerTabV4)findViewById(R.id.view_ts_wp_main_tab);
		String[] tabTitle=getResources().getStringArray(R.array.ts_wp_view_pager_tab);
		mTab.addTitle(tabTitle);
		mTab.setViewpager(mViewPager);
	    mViewPager.setPageTab(mTab);
	    
	    initViewPager(tabTitle);
	    
	    themeActionBar=(ThemeActionBar)findViewById(R.id.view_ts_wp_main_action_bar);
	    themeActionBar.failInputTextView();

	    // The badge setting defaults to true when it is absent, so a fresh install shows the red
	    // dot on the right menu.
	    Boolean openFlag = (Boolean) SPUtils.getData(getContext(),"personality_config","ACTION_BAR_LOCAL_RED_NOTICE",true);
	    if (openFlag) {
		    RedNotView red = new RedNotView(getContext());
		    red.setTargetView(themeActionBar.getMenuRightView());
		    red.setBadgeGravity(Gravity.TOP|Gravity.RIGHT);
		    red.show();
	    }

	    themeActionBar.setActionBarListener(new SimpleActionBarListener(){
	    	@Override
	    	public void onInputClick(Editable text) {
	    		super.onInputClick(text);
	    		Intent intent = new Intent(getContext(), TSSearchActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityUtils.startActivity(getContext(), intent);
	    	}

			@Override
	    	public void onRightMenuClick(View view) {
	    		super.onRightMenuClick(view);
	    		Intent intent = new Intent(getContext(), TSLocalResourceActivity.class);
				intent.putExtra("type", "wallpaper");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		getContext().startActivity(intent);
				// The setting is read again at click time, so LOCAL_CLICK is posted only while the
				// dot has not yet been dismissed.
				Boolean openFlag = (Boolean) SPUtils.getData(getContext(),"personality_config","ACTION_BAR_LOCAL_RED_NOTICE",true);
				if (openFlag) {
					RxBusHolder.getBus().post(RxEvent.LOCAL_CLICK);
				}
			}
	    }); 
	    // Subscriptions are created last, after themeActionBar is assigned, because the
	    // LOCAL_CLICK handler reads it.
	    initEventBus();
	    initRxBus();
	}

	private void initRxBus() {
		// Handles LOCAL_CLICK by scanning the siblings of the right menu view for RedNotView
		// badges, hiding each one and saving false, so later inflations skip the badge.
		Subscription localClickSubscription = RxBusHolder.getBus().toObservable(RxEvent.class).subscribe(new Action1() {
			@Override
			public void call(Object object) {
				RxEvent event = (RxEvent) object;
				if (event == RxEvent.LOCAL_CLICK) {
					ViewGroup parent = (ViewGroup) themeActionBar.getMenuRightView().getParent();
					if(null != parent){
						for(int i=0;i<parent.getChildCount();i++){
							View view = parent.getChildAt(i);
							if(view instanceof RedNotView){
								((RedNotView) view).hide();
								SPUtils.putData(getContext(), "personality_config", "ACTION_BAR_LOCAL_RED_NOTICE", false);
							}
						}
					}
				}
			}
		});
		// Keyed by the host context's class name; onDestroy removes everything under that same
		// key.
		RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), localClickSubscription);
	}

    private void initEventBus() {
		// Every CacheAware posted on the bus is stored in the shared WallpaperCache; null objects
		// are ignored.
		Subscription subscription = RxBusHolder.getBus().toObservable(CacheAware.class).subscribe(new Action1() {
			@Override
			public void call(Object object) {
				CacheAware theme = (CacheAware) object;
				if (theme != null) {
					WallpaperCache.get().cache(theme);
				}
			}
		});
		// A WP_DETAIL_EXIT event carries the position to restore; onResume applies it.
		Subscription exitSubscription = RxBusHolder.getBus().toObservable(RxEvent.class).subscribe(new Action1() {
			@Override
			public void call(Object object) {
				RxEvent event = (RxEvent) object;
				if (event == RxEvent.WP_DETAIL_EXIT) {
    				mLastPosition=event.value();
    				Log.e("TSS","exit_id"+mLastPosition);
				}
			}
		});

		RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), subscription);
		RxSubscriptionManager.getInstance().addSubscription(getContext().getClass().getSimpleName(), exitSubscription);
	}

	/**
	 * Index of the selected tab, updated by page selection and by show().
	 */
	int currentTab=0;
	private void initViewPager(String[] tabTitle){
        //先加载容器
        for(int i=0;i<tabTitle.length;i++){
            TSPageView pv= TSViewFactory.getWpMainTabView(getContext(), i);
            pv.setType(i);
            mViewContainer.add(pv);
        }
        // The adapter never creates views: it attaches and detaches the same page instances, so a
        // page keeps its state when it scrolls out of range.
        PagerAdapter mPagerAdapter=new PagerAdapter() {
            @Override
            public CharSequence getPageTitle(int position) {
                return null;
            }           
            @Override
            public int getCount() {
                return mViewContainer.size();
            }           
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TSPageView view=(TSPageView) mViewContainer.get(position);
                container.addView(view);
                return view;
            }           
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return arg0==arg1;
            }            
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View mView =(View) mViewContainer.get(position);
                container.removeView(mView);
            }
        };
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {			
			@Override
			public void onPageSelected(int position) {
				currentTab=position;
				IViewPager tsv=(IViewPager) mViewContainer.get(position);
				// Data loads lazily, only the first time a page is selected, as tracked by
				// hasLoaded.
				if(!tsv.hasLoaded()){
					tsv.initData();
				}			
			}			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}			
			@Override
			public void onPageScrollStateChanged(int arg0) {				
			}
		});
        mViewPager.setAdapter(mPagerAdapter);
        
		// Selects and loads the starting tab right after the adapter is set.
		initCurrentTab(currentTab);
	}

	/**
	 * Data is loaded here as well as in the page-change listener, so the chosen tab is filled even
	 * if no selection event fires for it.
	 */
	private void initCurrentTab(int tab) {
		mTab.setInitTab(tab);
		mViewPager.setCurrentItem(tab);
		IViewPager tsv=(IViewPager) mViewContainer.get(tab);
		if(!tsv.hasLoaded()){
			tsv.initData();
		}	
	}
	
	@Override
	public void onPause(){
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onPause();
		}
	};
	
	@Override
	public void onResume() {
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onResume();
		}
		
		int mPos=-1;
		// Only positions above zero are restored; the default -1 leaves the list where it is.
		if((mPos=mLastPosition)>0){
			// The saved position goes to whichever page is current now, not necessarily the page
			// that opened the detail screen.
			TSPageView pv=(TSPageView) mViewContainer.get(mViewPager.getCurrentItem());
			pv.scroll2Position(mPos);
			// Reset to -1 so the scroll happens once per detail exit.
			mLastPosition=-1;
		}
	};
	@Override
	public void onStop() {
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onStop();
		}
	};
	@Override
	public void onDestroy() {
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onDestroy();
		}
		// Shared cache entries added by the CacheAware subscription are cleared when the screen is
		// destroyed.
		WallpaperCache.get().clear();
		RxSubscriptionManager.getInstance().removeSubscription(getContext().getClass().getSimpleName());
               Log.e("wallpaper", getClass().getSimpleName() + ".onDestroy............");
	};
	
	@Override
	public void onNewIntent(Intent intent){
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onNewIntent(intent);
		}
	}
	
	@Override
	public boolean isVisible() {
		return this.getVisibility()==View.VISIBLE;
	}

	@Override
	public void show(Object data) {
		// Non-Integer data leaves the current tab unchanged but is still passed to every page
		// below.
		if(data instanceof Integer){
			currentTab=(Integer)data;
			// Out-of-range indices fall back to the first tab; with three pages, 3 gives 3 + 1 > 3
			// and becomes 0, and -1 also becomes 0.
			if(currentTab < 0 || (currentTab + 1) > mViewContainer.size())
				currentTab = 0;
		}
		setVisibility(VISIBLE);	
		// The pager is moved only when it is on another tab, which avoids reselecting the tab that
		// is already shown.
		if(mViewPager.getCurrentItem()!=currentTab){
			initCurrentTab(currentTab);
		}
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.show(data);
		}	
	}

	@Override
	public void hide() {
		// INVISIBLE keeps the layout's space and makes isVisible return false.
		setVisibility(INVISIBLE);
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.hide();
		}
	}
	@Override
	public String getIdentity() {
		return "wallpaper";
	}

	@Override
	public void scroll2Position(final int targetPosition) {
	}

	@Override
	public void onNetworkChanged(int netType) {
		// Every page receives the network type, whether or not it has loaded its data.
		for(TSPageView pv:(ArrayList<TSPageView>) mViewContainer){
			pv.onNetworkChanged(netType);
		}
	}
	
}
