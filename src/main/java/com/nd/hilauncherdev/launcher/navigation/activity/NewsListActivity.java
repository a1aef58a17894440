/*
 * Shows a paged news feed fetched through NewsProxy, where pull-to-refresh reloads page 1 and
 * stopping at the end of the list loads the next page. Both paths go through loadSDKNewsData. Its
 * callback fills the adapter, replacing items on refresh and appending otherwise, then calls
 * showDataListView to clear the progress indicators and pick an error display. mPageIndex is the
 * state shared by the refresh listener, the scroll listener and the fetch callback. The adapter
 * tags each row view with its LauncherNews so the click listener can open the item behind the
 * tapped row.
 */
package com.nd.hilauncherdev.launcher.navigation.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher.newsdk.NewsProxy;
import com.dalneno.android.launcher.newsdk.model.LauncherNews;
import com.dalneno.android.launcher.newsdk.model.NewsResult;
import com.dalneno.android.launcher.newsdk.present.FetchNewsCallback;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.launcher.navigation.view.NewsLoadingView;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends Activity {

	private ListView mListView;
	NewsAdapter mNewsAdapter;
	View mFooterView;
	private NewsLoadingView mLoadingView;

	private SwipeRefreshLayout mSwipeLayout;

	/**
	 * Page requested by the next fetch: a pull-to-refresh resets it to 1, and it advances only
	 * after a page that returned items, so an empty or failed load-more asks for the same page
	 * again.
	 */
	int mPageIndex = 1;

	AvoidLeakHandler mHandler;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		// The handler must exist before initView, because the item click listener posts its
		// delayed recolouring through it.
		mHandler = new AvoidLeakHandler(this);
		initView();
		loadSDKNewsData(true);
	}

	private void initView(){


		findViewById(R.id.news_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mLoadingView = (NewsLoadingView) findViewById(R.id.news_list_progress_view);
		mLoadingView.setMode(NewsLoadingView.MODE_LIST_LOADING);

		mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.news_swipe_container);
		mSwipeLayout.setColorSchemeColors(
				Color.parseColor("#42A5F5"),
				Color.parseColor("#1976D2"),
				Color.parseColor("#0D47A1"));
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Reset before fetching so the request asks for page 1 and its result replaces the
				// list instead of being appended.
				mPageIndex = 1;
				loadSDKNewsData(true);
			}
		});

		mListView = (ListView)findViewById(R.id.news_list);
		mNewsAdapter = new NewsAdapter(NewsListActivity.this);
		mListView.setAdapter(mNewsAdapter);
		mFooterView = View.inflate(this, R.layout.activitys_list_footer, null);
		mListView.addFooterView(mFooterView);
		mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				
				// Rows receive this tag in NewsAdapter.getView; a clicked view without a
				// LauncherNews tag is ignored.
				LauncherNews newsData = (LauncherNews) view.getTag();
				if (newsData == null) {
					return;
				}
				// Both title views are looked up because each row holds a small and a large layout
				// and only one of them is visible.
				final TextView newsTitle = (TextView) view.findViewById(R.id.news_title);
				final TextView newsTitleLarge = (TextView) view.findViewById(R.id.news_title_large);

				// After a 500 ms delay both titles switch to the read colour, so the change shows
				// whichever layout the row is using.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						newsTitle.setTextColor(getResources().getColor(R.color.home_activitys_comment_text_color));
						newsTitleLarge.setTextColor(getResources().getColor(R.color.home_activitys_comment_text_color));
					}
				}, 500);
				
				try {
					// A failed exploreDetail is only logged, and the analytics events below are
					// still submitted.
					newsData.exploreDetail(NewsListActivity.this);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				FBAnalytics.submitEvent(NewsListActivity.this, "news_click");
				HiAnalytics.submitEvent(NewsListActivity.this, 67100101, "xw");
				BussinessAnalytics.submitClickEvent(NewsListActivity.this, 44010001, 44010602, 1, 12);
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Only the idle state triggers paging: when the list stops with the adapter's last
				// item visible, the footer appears and the next page is requested with isRefresh
				// false.
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

						mLastIndex = mNewsAdapter.getCount() - 1;
						if (mLastVisibleIndex == mLastIndex) {
							mFooterView.setVisibility(View.VISIBLE);
							loadSDKNewsData(false);
						}

						break;
				}
			}

			private int mLastVisibleIndex = 0;
			private int mLastIndex = 0;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Example: with 20 items, first visible 15 and 6 visible views (the footer
				// counts), the result is 20, clamped to 19, which equals mLastIndex and starts a
				// load.
				mLastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
				mLastVisibleIndex = Math.min(mLastVisibleIndex,  mNewsAdapter.getCount() - 1);
			}
		});

	}

	final void loadSDKNewsData(final boolean isRefresh) {

		// isRefresh is captured by the callback, so a response replaces or appends according to
		// the request that started it.
		NewsProxy.get().fetchNews(10009L, mPageIndex, new FetchNewsCallback() {
			@Override
			protected void onSuccess(NewsResult result) {
				List serviceNewList = result.getNewList();
				// A null or empty page takes the same display path as a failure, and mPageIndex
				// stays unchanged.
				if (serviceNewList != null && serviceNewList.size() > 0) {
					mNewsAdapter.setNewsDataAdapter(serviceNewList,isRefresh);
					showDataListView(true,isRefresh);
					mPageIndex++;
				}else{
					showDataListView(false,isRefresh);
				}
			}
			@Override
			protected void onFail(int resultCode, String message) {
				// After a failed refresh the next request starts again from page 1.
				if (isRefresh) {
					mPageIndex = 1;
				}
				showDataListView(false, isRefresh);
			}
		});

	}

	/**
	 * 显示数据列表
	 */
	final void showDataListView(boolean showNewsView,boolean isRefresh){
		// Called after every outcome, so it always stops the swipe spinner and hides the load-more
		// footer before choosing what else to show.
		if (mSwipeLayout.isRefreshing()) {
			mSwipeLayout.setRefreshing(false);
		}
		if(mFooterView.getVisibility() == View.VISIBLE){
			mFooterView.setVisibility(View.GONE);
		}
		if(showNewsView){
			mLoadingView.setVisibility(View.GONE);
		}else{
			// A failed or empty refresh shows the full-screen view as a network error or no-data
			// state. A failed load-more keeps the current items and shows a toast instead.
			if(isRefresh){
				mLoadingView.setVisibility(View.VISIBLE);
				if(!DeviceUtils.isNetworkAvailable(this)){
					mLoadingView.setMode(NewsLoadingView.MODE_NETWORK_ERROR);
				}else{
					mLoadingView.setMode(NewsLoadingView.MODE_NO_DATA);
				}
			}else{
				String msg = null;
				if(!DeviceUtils.isNetworkAvailable(this)){
					msg = getResources().getString(R.string.launcher_dock_setting_connect_error);
				}else{
					msg = getResources().getString(R.string.news_load_more_data_error);
				}
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class NewsAdapter extends BaseAdapter{

		/**
		 * Items build up across pages and are cleared only by a refresh that returned data.
		 */
		private List mDataList = new ArrayList();
		private Context mCtx;
		/**
		 * Scratch references that showLargeLayout or showSmallLayout point at the current row's
		 * views just before getView fills them. They are meaningful only within one getView call.
		 */
		private ImageView mNewsPic;
		private ImageView mNewsTypeIcon;
		private TextView mNewsTitle;
		public NewsAdapter(Context ctx){
			this.mCtx = ctx;
		}

		public void setNewsDataAdapter(List serviceNewList,boolean isRefresh){
			if(serviceNewList!=null){
				if(isRefresh){
					mDataList.clear();
				}
				mDataList.addAll(serviceNewList);
				notifyDataSetChanged();
			}
		}

		private boolean isShowLargeLayout(int position){
			//根据布局规则来是否大图:每6条带一张大图
			return (position + 1) % 6 == 0;
		}

		private void showLargeLayout(View convertView){
			convertView.findViewById(R.id.list_small_item_bg_layout).setVisibility(View.GONE);
			convertView.findViewById(R.id.list_big_item_bg_layout).setVisibility(View.VISIBLE);

			mNewsPic = (ImageView) convertView.findViewById(R.id.news_pic_large);
			mNewsTitle = (TextView) convertView.findViewById(R.id.news_title_large);
			mNewsTypeIcon = (ImageView) convertView.findViewById(R.id.news_user_icon_large);

		}

		private void showSmallLayout(View convertView){
			convertView.findViewById(R.id.list_small_item_bg_layout).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.list_big_item_bg_layout).setVisibility(View.GONE);

			mNewsPic = (ImageView) convertView.findViewById(R.id.news_pic);
			mNewsTitle = (TextView) convertView.findViewById(R.id.news_title);
			mNewsTypeIcon = (ImageView) convertView.findViewById(R.id.news_user_icon);
		}

		@Override
		public int getCount() {
			return mDataList.size();
		}
		@Override
		public Object getItem(int position) {
			return mDataList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled view may have been laid out large or small before, so both layout methods
			// set the visibility of both containers.
			if (convertView == null) {
				convertView = View.inflate(mCtx, R.layout.news_item, null);
			}

			LauncherNews newsData = (LauncherNews) getItem(position);

			if(isShowLargeLayout(position)){
				showLargeLayout(convertView);
			}else{
				showSmallLayout(convertView);
			}

			ImageLoader.loadImageOriginal(mCtx,mNewsPic, newsData.getThumbUrl());
			// The icon is hidden first because a recycled view may still show one from an earlier
			// row. It is shown only for platform 1 with type "2" or "4".
			mNewsTypeIcon.setVisibility(View.GONE);
			if(newsData.getPlatform() == 1 &&  String.valueOf(2).equals(newsData.getType())){
				mNewsTypeIcon.setVisibility(View.VISIBLE);
				mNewsTypeIcon.setImageResource(R.drawable.xw_group_items_icon);
			} else if(newsData.getPlatform() == 1 &&  String.valueOf(4).equals(newsData.getType())){
				mNewsTypeIcon.setVisibility(View.VISIBLE);
				mNewsTypeIcon.setImageResource(R.drawable.xw_zz_items_icon);
			} 
			mNewsTitle.setText(newsData.getTitle());
			// The colour is reset for the same recycling reason, then switched to the read colour
			// when hasRead is true.
			mNewsTitle.setTextColor(NewsListActivity.this.getResources().getColor(R.color.home_activitys_title_text_color));
			if(newsData.hasRead()){
				mNewsTitle.setTextColor(NewsListActivity.this.getResources().getColor(R.color.home_activitys_comment_text_color));
			}
			// The click listener reads this tag to find the item behind the tapped row.
			convertView.setTag(newsData);
			try {
				// show is called each time the row is bound, so it runs again whenever the row
				// scrolls back into view. An IllegalAccessException is only logged.
				newsData.show(mCtx);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			return convertView;
		}

	}

}
