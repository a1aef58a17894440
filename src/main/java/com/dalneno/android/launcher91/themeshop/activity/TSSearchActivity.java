/*
 * Search screen that sends the action bar's text to a pager of result pages. onCreate builds the
 * handler, the action bar and then the pager, in that order, because the bar's listener uses the
 * handler and the pager setup reads the bar's input. Each page is a TSPageView held in
 * mViewContainer, which is shared by the adapter, the page-change listener and the lifecycle
 * forwarding. Submitting text, selecting a page, or the initial setup calls search(view, key),
 * which stores the key on the page and asks it to load data.
 */
package com.dalneno.android.launcher91.themeshop.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.view.ISearch;
import com.dalneno.android.launcher91.themeshop.view.IViewPager;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.view.adapter.TSPageAdapter;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerTabV4;
import com.dalneno.android.launcher91.themeshop.view.viewpager.ViewPagerV4;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

import java.util.ArrayList;

public class TSSearchActivity extends TSBaseActivity {

	ThemeActionBar mActionbar;

	ViewPagerV4 mViewPager;
	private TSPageAdapter mAdapter;
	private ViewPagerTabV4 mTab;

	final ArrayList mViewContainer = new ArrayList();

	private AvoidLeakHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ts_search);
		// Must exist before initActionBar, which posts the delayed keyboard show through it.
		mHandler = new AvoidLeakHandler(this);
		initActionBar();
		initViewPager();
		HiAnalytics.submitEvent(this, 61700606);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		for (TSPageView view : (ArrayList<TSPageView>) mViewContainer) {
			view.onDestroy();
		}
		mViewContainer.clear();
	}

	private void initViewPager() {
		mViewPager = (ViewPagerV4) findViewById(R.id.act_ts_search_viewpager);
		mTab = (ViewPagerTabV4) findViewById(R.id.act_ts_search_tab);
		String[] titles = getResources().getStringArray(R.array.ts_search_nav_bar_labels);
		mTab.addTitle(titles);
		mTab.setViewpager(mViewPager);
		mTab.setInitTab(0);
		mViewPager.setPageTab(mTab);
		int index = 0;
		// One page per title. The page at index 1 uses the wp layout and every other page uses the
		// theme layout, so the string array needs at least one entry for the get(0) calls below.
		for (String titile : titles) {
			View view = null;
			if (index == 1)
				view = (View) LayoutInflater.from(this).inflate(R.layout.view_ts_search_wp, null);
			else
				view = (View) LayoutInflater.from(this).inflate(R.layout.view_ts_search_theme, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			TSPageView pageView = (TSPageView) view;
			pageView.setType(5);
			mViewContainer.add(pageView);
			index++;
		}
		mAdapter = new TSPageAdapter(mViewContainer);
		// Switching pages reruns the search on the newly shown page with the current input.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				TSPageView view = (TSPageView) mViewContainer.get(position);
				search(view);
			}
		});
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(0);
		search((TSPageView) mViewContainer.get(0), mActionbar.getInput().toString());
	}

	private void search(TSPageView view, String key) {
		if (view != null) {
			// An empty key hides the tab and the pager, but the page still gets the key and
			// initData is still called.
			if (TextUtils.isEmpty(key)) {
				mTab.setVisibility(View.INVISIBLE);
				mViewPager.setVisibility(View.INVISIBLE);
			} else {
				mTab.setVisibility(View.VISIBLE);
				mViewPager.setVisibility(View.VISIBLE);
			}
			view.setExtraParameter("key", key);
			view.initData();
		}
	}

	private void initActionBar() {
		mActionbar = (ThemeActionBar) findViewById(R.id.act_ts_search_actionbar);
		mActionbar.setActionBarListener(new SimpleActionBarListener() {
			@Override
			public void onEditorSearchClick(int actionId, KeyEvent event) {
				super.onEditorSearchClick(actionId, event);
				// Empty input only shows a toast. Otherwise the keyboard is hidden, an ISearch
				// page clears its stored key, and the current page is searched.
				if (TextUtils.isEmpty(mActionbar.getInput().toString())) {
					ToastUtils.showToast(TSSearchActivity.this, R.string.ts_search_empty_hint);
				} else {
					ActivityUtils.hideKeyboard(mActionbar);
					TSPageView v = (TSPageView) mViewContainer.get(mViewPager.getCurrentItem());
					if (v.getPageView() instanceof ISearch)
						((ISearch) v.getPageView()).emptySearchKey();
					search();
				}
			}

			@Override
			public void onInputTextChanged(String text) {
				super.onInputTextChanged(text);
				((IViewPager) mViewContainer.get(mViewPager.getCurrentItem())).setExtraParameter("key", text);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

		final View actionBarSearch = mActionbar.findViewById(R.id.view_ts_action_bar_search);

		actionBarSearch.requestFocus();

		// The focused search field gets the soft keyboard 260 ms after setup.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ActivityUtils.showKeyboard(actionBarSearch);
			}
		}, 260);
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the exit animation each time the screen finishes.
		overridePendingTransition(0, R.anim.ts_anim_exit_from_top);
	}

	final void search() {
		String key = mActionbar.getInput().toString();
		TSPageView view = (TSPageView) mViewContainer.get(mViewPager.getCurrentItem());
		search(view, key);
	}

	final void search(TSPageView view) {
		search(view, mActionbar.getInput().toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume to every page in the container.
		for (IViewPager v : (ArrayList<IViewPager>) mViewContainer)
			v.onResume();
	}
}
