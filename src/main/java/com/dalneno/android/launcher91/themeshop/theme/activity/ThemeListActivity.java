/*
 * Lists the themes that match a tag key. onCreate reads the SP level, title, tag key and category
 * id from the launching Intent. When the key is non-empty, it sets the action bar title and makes
 * the action bar's finish callback close the activity. It then gives the category, SP level and
 * key to the ThemeListView and calls initData on the page view.
 */
package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeListView;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.nd.hilauncherdev.analytics.StatConfig;

/**
 * 主题列表
 * 
 */
public class ThemeListActivity extends TSBaseActivity {

	private ThemeActionBar mActionBar;
	private ThemeListView mThemeListView;

	private int placeId = -1;
	private int mThemeSp = StatConfig.LEVEL_DEFAULT;
	private String title;
	private String key;
	private String catid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ts_theme_list);
		// When the Intent has no "themesp" extra, StatConfig.LEVEL_DEFAULT is kept.
		mThemeSp = getIntent().getIntExtra("themesp", StatConfig.LEVEL_DEFAULT);
		title = getIntent().getStringExtra("title");
		key = getIntent().getStringExtra("key");
		catid = getIntent().getStringExtra("catid");
		// With a null or empty key, nothing below runs. The action bar then gets no title and no
		// finish listener, and the list is not configured or loaded.
		if (!TextUtils.isEmpty(key)) {
			ThemeActionBar actionBar = (ThemeActionBar) findViewById(R.id.theme_actionbar);
			actionBar.setTitle(title);
			actionBar.setActionBarListener(new SimpleActionBarListener() {
				@Override
				public void onFinish() {
					super.onFinish();
					ThemeListActivity.this.finish();
				}
			});
			mThemeListView = (ThemeListView) findViewById(R.id.theme_listview);

			// All three setters run before the page view's initData call below.
			mThemeListView.setCatId(catid);
			mThemeListView.setThemeSp(mThemeSp);
			mThemeListView.setTagIds(key);
			((TSPageView) findViewById(R.id.ts_pageview)).initData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
