/*
 * A LinearLayout that shows recommended apps in a grid, together with a tab strip and a view
 * pager, and handles taps on grid items. The constructor reads a spacing dimension, derives the
 * column width from it and builds the adapter before setupViews runs, because setupViews hands
 * both to the grid. A tap looks up the recommended app at the tapped position in the shared
 * RecommendAppManager. An installed app is launched; otherwise a download confirmation dialog is
 * shown if the network is available.
 */
package com.nd.hilauncherdev.recommend.newrecommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.kitset.util.NetworkUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class ThemeRecommendAppView extends LinearLayout implements
		android.widget.AdapterView.OnItemClickListener {

	Context context;
	public GridView gridView;
	public AppGridAdapter adapter;
	private Launcher launcher;
	public LinearLayout tabLayout;
	private RelativeLayout rootView;
	private int columnWidth;
	private int gridSpacing;

	public ThemeRecommendAppView(Launcher launcher) {
		super(launcher);
		context = launcher;
		this.launcher = launcher;
		gridSpacing = context.getResources().getDimensionPixelSize(
				2131361803);
		// Column width is twice the spacing, so 10 px of spacing gives 20 px columns.
		columnWidth = gridSpacing * 2;
		adapter = new AppGridAdapter(context);
		setupViews();
	}

	private void setupViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		rootView = (RelativeLayout) layoutInflater.inflate(
				2130903162, null);
		gridView = (GridView) rootView
				.findViewById(2131165753);
		tabLayout = (LinearLayout) rootView.findViewById(2131165751);
		MyPhoneViewPager viewPager = (MyPhoneViewPager) this.rootView.findViewById(2131165752);
		MyPhoneViewPagerTab mPhoneViewPagerTab = new MyPhoneViewPagerTab(this.context);
		// The pager is paired with a newly created tab view, which is not kept in a field.
		viewPager.setTab(mPhoneViewPagerTab);
		// Screen mode 2 uses a fixed three-column grid with side margins
		if (SettingsPreferences.getInstance().getSingleScreenMode() == 2) {
			gridView.setNumColumns(3);
		} else {
			// Every other screen mode takes its column count from
			// FolderPanelController.wideMaxCols.
			gridView.setNumColumns(FolderPanelController.wideMaxCols);
		}
		gridView.setColumnWidth(columnWidth);
		gridView.setAdapter(adapter);
		gridView.setOnTouchListener(new GridTouchListener(this));
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		if (SettingsPreferences.getInstance().getSingleScreenMode() == 2){
			// Twenty density-independent units are converted to pixels, so a density of 1.5 gives
			// 30 px on each side.
			params.rightMargin = (int)(20 * ScreenUtil.getDensity());
			params.leftMargin = (int)(20 * ScreenUtil.getDensity());
		}
		addView(rootView, params);

	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The position indexes the manager's list directly, so the adapter must list apps in the
		// same order.
		RecommendApp recommendAppModel = (RecommendApp) RecommendAppManager.getInstance(context).getRecommendApps(context).get(paramInt);
		com.nd.hilauncherdev.launcher.model.AppItemInfo itemInfo = recommendAppModel.toItemInfo(context);
		// The installed check on the item's package decides whether to launch the app or offer a
		// download.
		if (com.nd.hilauncherdev.kitset.util.PackageUtil.isInstalled(context,
				itemInfo.componentName.getPackageName())) {
			com.nd.hilauncherdev.kitset.util.ActivityUtil.startActivitySafely(context, itemInfo.intent);
		} else {
			if (itemInfo == null || itemInfo.componentName == null)
				return;
			RecommendApp recommendItem = RecommendAppManager.getInstance(context).findByPackageName(
					itemInfo.componentName.getPackageName());
			// Only a package that the manager finds by name gets a dialog; otherwise the tap does
			// nothing.
			if (recommendItem != null) {
				if (!NetworkUtil
						.isNetworkAvailable(context)) {
					ToastUtil.show(
							context,
							2131231538);
					return;
				}
				// The dialog title is a string resource followed by the app name, and the app
				// description becomes its message.
				StringBuffer tempString = new StringBuffer(context.getString(2131230875) + recommendItem.name);
				com.nd.hilauncherdev.framework.ViewFactory
						.createTwoButtonDialog(
								context,
								tempString,
								recommendItem.description,
								new DownloadConfirmListener(
										this,
										recommendItem, itemInfo),
								new DownloadCancelListener(
										this))
						.show();
			}
		}
	}
}
