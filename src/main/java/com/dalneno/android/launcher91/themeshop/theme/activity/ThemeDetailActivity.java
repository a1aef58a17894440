/*
 * Shows the detail screen of one theme. onCreate inflates the layout and passes the launching
 * Intent to the ThemeDetailView. It then wires the action bar so that its finish callback closes
 * the activity, asks the view to load its data and shows the page view's loading indicator. It
 * also submits one analytics event for each creation. onResume and onDestroy are passed on to the
 * detail view so that it follows the activity's lifecycle.
 */
package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.os.Bundle;
import android.view.View;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeDetailView;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.hilauncherdev.analytics.StatConfig;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

/**
 * 主题详情
 * 
 */
public class ThemeDetailActivity extends TSBaseActivity {
	private ThemeActionBar mActionBar;
	private ThemeDetailView mThemeDetaiView;

	private String mThemeId;
	private String serThemeId;
	private boolean isFromLocal = false;// 是否从本地主题跳转
	private String iconPath = "";
	private String localtitle = "";

	private int placeId = -1;
	private int mThemeSP = StatConfig.LEVEL_DEFAULT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ts_theme_detail);
		mThemeDetaiView = (ThemeDetailView) findViewById(R.id.theme_detail_view);
		// The view receives the Intent extras before initData is called further down in this
		// method.
		mThemeDetaiView.initInentData(getIntent());
		mActionBar = (ThemeActionBar) findViewById(R.id.theme_detail_actionbar);
		mActionBar.setActionBarListener(new SimpleActionBarListener() {
			@Override
			public void onRightMenuClick(View view) {
				super.onRightMenuClick(view);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The base callback runs first, then this activity closes itself.
				ThemeDetailActivity.this.finish();
			}
		});
		mActionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
		mThemeDetaiView.initData();
		((TSPageView) findViewById(R.id.theme_detail_tspageview)).showLoadingView();

		// One event with a fixed id and the value "1" is submitted each time the screen is
		// created.
		HiAnalytics.submitEvent(this, 67900601, "1");
	}

	@Override
	protected void onDestroy() {
		// The detail view is released before the activity's own teardown runs.
		mThemeDetaiView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mThemeDetaiView.onResume();
	}
}
