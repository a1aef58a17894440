package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.OnIndexChangedListener;

/**
 * 带标签页的外框: 上方标题栏, 其下标签栏, 再下是分屏内容, 每个标签对应一屏
 */
public class MyphoneTabContainer extends LinearLayout implements OnIndexChangedListener {

	private Context context;
	private HeaderView headerView;
	private MyPhoneViewPagerTab viewPagerTab;
	private MyPhoneViewPager viewPager;
	private ItemClickListener tabChangeListener;

	public MyphoneTabContainer(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyphoneTabContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		headerView = new HeaderView(context);
		addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewPagerTab = new MyPhoneViewPagerTab(context);
		addView(viewPagerTab, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewPager = new MyPhoneViewPager(context);
		addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		viewPagerTab.setViewpager(viewPager);
		viewPager.setTab(viewPagerTab);
		viewPager.setOnPageSelectedListenner(this);
	}

	/**
	 * @param menuView 标题栏右侧的菜单视图, 为null时保留默认菜单
	 * @param title 标题
	 * @param views 各屏的内容, 为null时之后再往getViewPager()里加
	 * @param tabTitles 各标签的标题
	 */
	public void initContainer(View menuView, String title, View[] views, String[] tabTitles) {
		if (menuView != null) {
			headerView.setMenuView(menuView);
		}
		headerView.setTitle(title);
		viewPager.removeAllViews();
		if (views != null) {
			for (View view : views) {
				viewPager.addView(view);
			}
		}
		viewPagerTab.setTabTitles(tabTitles);
	}

	public void initTabContainer(View menuView, String title, View[] views, String[] tabTitles) {
		initContainer(menuView, title, views, tabTitles);
	}

	public void initTabs(View menuView, String title, View[] views, String[] tabTitles) {
		initContainer(menuView, title, views, tabTitles);
	}

	public MyPhoneViewPagerTab getViewPagerTab() {
		return viewPagerTab;
	}

	public MyPhoneViewPager getViewPager() {
		return viewPager;
	}

	public MyPhoneViewPager getTabContent() {
		return viewPager;
	}

	public void setInitTab(int index) {
		viewPagerTab.setInitTab(index);
		viewPager.setInitTab(index);
	}

	public void setUsedAsSecondTitle() {
		viewPagerTab.setUsedAsSecondTitle();
	}

	public void setScrollable(boolean scrollable) {
		viewPager.setScrollable(scrollable);
	}

	public void setContainerBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setHeaderVisibility(int visibility) {
		headerView.setVisibility(visibility);
	}

	public void setTabVisibility(int visibility) {
		viewPagerTab.setVisibility(visibility);
	}

	public void setGoBackListener(View.OnClickListener listener) {
		headerView.setGoBackListener(listener);
	}

	public void setMenuListener(View.OnClickListener listener) {
		headerView.setMenuListener(listener);
	}

	public void setMenuVisibility(int visibility) {
		headerView.setMenuVisibility(visibility);
	}

	public void setMenuImageResource(int resId) {
		headerView.setMenuImageResource(resId);
	}

	/**
	 * 切换标签页时回调listener
	 */
	public void setOnTabChangeListener(ItemClickListener listener) {
		tabChangeListener = listener;
	}

	@Override
	public void onIndexChanged(int index) {
		if (tabChangeListener != null) {
			tabChangeListener.onItemClick(index);
		}
	}
}
