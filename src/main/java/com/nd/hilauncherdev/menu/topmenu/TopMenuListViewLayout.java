/*
 * Shows the pull-down menu items, built by MenuItemBuilder and handed as Message objects to
 * ListLoadHandler on the main looper. The MSG_ codes tell the handler what to show. onPageStart
 * and onPageEnd are called when the content layout opens and closes the menu; each runs analytics
 * and starts a fresh data request. A hidden footer view is added at construction, and when
 * scrolling stops at the last item, loadMore fetches more on a worker thread if the network is up.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.menu.topmenu.adapter.TopMenuAdapter;
import com.nd.hilauncherdev.menu.topmenu.data.DistributeManager;
import com.nd.hilauncherdev.menu.topmenu.data.MenuItemBuilder;
import com.nd.hilauncherdev.menu.topmenu.data.NewsManager;
import com.nd.hilauncherdev.menu.topmenu.data.TodayItemManager;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表布局
 */
public class TopMenuListViewLayout extends ListView implements
		AbsListView.OnScrollListener {

	/** 正在读取消息 */
	private static final int MSG_LOAD_START = 1;
	/** 读取完成消息 */
	private static final int MSG_LOAD_END = 2;
	/** 正在刷新 */
	private static final int MSG_REFRESH = 3;
	/** 展示footer */
	private static final int MSG_SHOW_FOOTER = 4;
	/** 显示内容 */
	private static final int MSG_SHOW_CONTENT = 5;
	/** 更新列表 */
	private static final int MSG_UPDATE_LIST = 6;

	/**
	 * Set through setTopMenuMainLayout together with mainLayout.
	 */
	TopMenuContentLayout contentLayout;
	/** 主窗口容器布局 */
	TopMenuMainLayout mainLayout;
	/** 尾部View，用于提示 */
	View footerView;
	/** 列表数据源 */
	TopMenuAdapter dataSource;
	/** 当前状态 */
	int loadState = 0;
	/** 已经滑到底部 */
	private boolean atBottom = false;
	/** 列表数据 */
	ArrayList dataList = new ArrayList();
	/** 刷新界面 */
	Handler handler = new ListLoadHandler(this, Looper.getMainLooper());
	Context context;

	public TopMenuListViewLayout(Context context) {
		super(context);
		this.context = context;
		initFooter();
	}

	public TopMenuListViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFooter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Both constructors run this: the footer is inflated once, hidden and added, the scroll
	 * listener is set, and resource, item, distribution and news requests start.
	 */
	private void initFooter() {
		if (footerView == null) {
			footerView = LayoutInflater.from(context).inflate(
					R.layout.top_menu_footer_view, null);
		}
		footerView.setVisibility(View.GONE);
		addFooterView(footerView);
		setFooterDividersEnabled(false);
		setOnScrollListener(this);
		TopMenuResourceManager.getInstance().requestResources(context);
		TodayItemManager.getInstance().requestItems(context);
		DistributeManager.getInstance().requestItems(context);
		NewsManager.getInstance().fetchNews2(context);
	}

	public void setTopMenuMainLayout(TopMenuMainLayout topMenuMainLayout,
			TopMenuContentLayout topMenuContentLayout) {
		this.mainLayout = topMenuMainLayout;
		this.contentLayout = topMenuContentLayout;
	}

	public void onPageStart() {
		BussinessAnalytics.submitPageStartEvent(getContext(), 46080001);
		NewsManager.getInstance().fetchNews2(context);
		loadData();
	}

	public void onPageEnd() {
		BussinessAnalytics.submitPageEndEvent(getContext(), 46080001);
		Message msg = Message.obtain();
		// On close, the special items are built and sent as MSG_UPDATE_LIST, then the data
		// requests run again.
		msg.obj = MenuItemBuilder.getInstance()
				.createSpecialItems(context);
		msg.what = MSG_UPDATE_LIST;
		handler.sendMessage(msg);
		TopMenuResourceManager.getInstance().requestResources(context);
		TodayItemManager.getInstance().requestItems(context);
		DistributeManager.getInstance().requestItems(context);
	}

	private void loadData() {
		Message msg = Message.obtain();
		// Without mascots, default items are sent with MSG_SHOW_FOOTER. Otherwise dataList is
		// cleared and rebuilt, and a non-empty result is sent as MSG_SHOW_CONTENT. An empty or
		// null result falls back to the defaults and the footer.
		if (!MenuItemBuilder.getInstance().hasMascots(context)) {
			msg.obj = MenuItemBuilder.getInstance()
					.createDefaultItems(context);
			msg.what = MSG_SHOW_FOOTER;
		} else {
			dataList.clear();
			List subList = MenuItemBuilder.getInstance()
					.buildMenuItems(context, dataList, true);
			if (subList != null && !subList.isEmpty()) {
				msg.obj = subList;
				msg.what = MSG_SHOW_CONTENT;
			} else {
				msg.obj = MenuItemBuilder.getInstance()
						.createDefaultItems(context);
				msg.what = MSG_SHOW_FOOTER;
			}
		}
		handler.sendMessage(msg);
	}

	/**
	 * 加载更多内容
	 */
	private void loadMore() {
		// No new load starts while one is running or the footer state is active, and none without
		// a network connection.
		if (loadState != MSG_LOAD_START && loadState != MSG_SHOW_FOOTER) {
			if (DeviceUtils.isNetworkAvailable(context)) {
				NewsManager.getInstance().fetchNews2(context);
				ThreadUtil2.execute(new ListLoadRunnable(this));
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// More items load only once scrolling has settled at the bottom.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && atBottom) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list leaves atBottom unchanged. For example, first item 5, 4 visible and 9 in
		// total mean the bottom has been reached; the footer counts as an item.
		if (totalItemCount != 0) {
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		}
	}

}
