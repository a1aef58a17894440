/*
 * A frame layout that shows recommended app entries as rows: update copies the given items into
 * its own list and rebuilds one inflated row per item, with a gap above every row after the first.
 * Each row stores its item as a view tag, and one shared click listener reads that tag to either
 * open the store page or start an APK download on a background thread, then submits a click event.
 * onResume drops items whose package is now installed, rebuilds the rows, and hides the whole view
 * once none remain. An inner pager adapter builds rows from a list as well.
 */
package com.dalneno.android.launcher91.themeshop.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeAppItem;
import com.dalneno.android.launcher91.themeshop.util.PersonalityGlobal;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.d.PlayStoreLauncher;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: ThemeDetailAppView
 * @Description: 推荐应用详情页面
 */
public class ThemeDetailAppView extends FrameLayout {

	/*主体内容*/
	private LinearLayout ts_theme_detail_app_content;
	
	/**
	 * Holds ThemeAppItem objects; update replaces its contents and updateRecommendView removes
	 * from it, so it always mirrors the rows currently shown.
	 */
	private List themeAppList = new ArrayList();
	
	public ThemeDetailAppView(Context context) {
		super(context);
		init();
	}
	
	public ThemeDetailAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ThemeDetailAppView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 初始化
	 */
	public void init() {
		// Passing this as root attaches the inflated layout to this view, which is why the content
		// container can be looked up right afterwards.
		LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_detail_app, this);
		
		ts_theme_detail_app_content = (LinearLayout)findViewById(R.id.ts_theme_detail_app_content);
	}
	
	/**
	 * 更新数据
	 * @param mThemeAppList
	 */
	public void update(List mThemeAppList) {
		// The caller's list is copied rather than kept, so items removed later by
		// updateRecommendView never alter the list that was passed in.
		if (themeAppList == null) {
			themeAppList = new ArrayList();
		}
		themeAppList.clear();
		themeAppList.addAll(mThemeAppList);
		updateView();
	}


	private void updateView() {
		if (ts_theme_detail_app_content != null) {
			// Clearing first keeps repeated update calls from stacking duplicate rows.
			ts_theme_detail_app_content.removeAllViews();
			for (int i = 0; i < themeAppList.size(); i++) {
				ThemeAppItem item = (ThemeAppItem) themeAppList.get(i);
				View itemview = LayoutInflater.from(getContext()).inflate(R.layout.view_ts_theme_detail_app_item, null);
				initItem(itemview, item);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Only rows after the first get a top margin, so three items get margins of 0, 12
				// dp and 12 dp.
				if (i != 0) {
					params.topMargin = ScreenUtil.dpToPx(getContext(), 12);
				}
				ts_theme_detail_app_content.addView(itemview, params);
			}
		}
	}
	
	/**
	 * Installed items are collected first and removed in one step afterwards, which avoids
	 * shrinking the list while looping over it by index. The rows are rebuilt only when something
	 * was removed; if both of two items are installed, the list empties and the view is set to
	 * GONE.
	 */
	private void updateRecommendView() {
		List currRemoveList = new ArrayList();
		for (int i = 0; i < themeAppList.size(); i++) {
			ThemeAppItem item = (ThemeAppItem) themeAppList.get(i);
			if(PackageUtils.isAppInstalled(this.getContext(), item.pkgname)){
				currRemoveList.add(item);
			}
		}
		if(currRemoveList.size() > 0){
			themeAppList.removeAll(currRemoveList);
			updateView();
			if(themeAppList.size() == 0){
				this.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 数据整合完毕后，初始化内容
	 */
	final void initItem(final View rootView, final ThemeAppItem app) {
		if (rootView == null || app == null) {
			return;
		}
		ImageView appImg = (ImageView) rootView.findViewById(R.id.app_img);
		TextView appMiddleTitle = (TextView) rootView.findViewById(R.id.app_middle_title);
		TextView appMiddleDes = (TextView) rootView.findViewById(R.id.app_middle_des);
		Button appDownloadBtn = (Button) rootView.findViewById(R.id.app_download_btn);
		// A non-clickable button does not consume taps, so tapping it reaches the row's click
		// listener.
		appDownloadBtn.setClickable(false);

		// The tag is how the shared listener finds which item a tapped row belongs to.
		rootView.setTag(R.id.ts_theme_list_item_data, app);
		rootView.setOnClickListener(mItemOnClickListener);

		// 图标
		ImageLoader.loadImage(getContext(), appImg, app.iconUrl);
		// 标题
		appMiddleTitle.setText(app.name);
		// 描述
		appMiddleDes.setText(app.desc);
	}

	/**
	 * 条目点击监听事件
	 */
	protected OnClickListener mItemOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final ThemeAppItem tag = (ThemeAppItem) v.getTag(R.id.ts_theme_list_item_data);
			if (tag != null) {

				// Only downtype 1 and 2 trigger an action; any other value just records the click
				// event.
				if (tag.downtype == 1) { // 跳转应用市场下载
					PlayStoreLauncher.getInstance().open(ThemeDetailAppView.this.getContext(), tag.pkgname, tag.downloadUrl);
				} else if (tag.downtype == 2) { // 后台下载

					// For channel type 1 the method returns here, so neither the toast nor the
					// click event is sent.
					if (ChannelUtil.channelType == 1) {
						// 该渠道不进行后台下载
						return;
					}

					// 开始下载
					ThreadUtil2.runInBackground(new Runnable() {

						@Override
						public void run() {
							String downloadUrl = tag.downloadUrl; // 下载地址
							String appName = tag.name; // 应用名称
							String pkgname = tag.pkgname; // 应用包名
							String largeImage = tag.iconUrl; // 图标

							// Common request parameters are appended only to non-empty URLs
							// containing "http"; other values are passed to the download
							// unchanged.
							if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.contains("http")) {
								StringBuffer sb = new StringBuffer(downloadUrl);
								HttpClient2.appendCommonParams(ThemeDetailAppView.this.getContext(), sb, null);
								downloadUrl = sb.toString();
							}

							// The file is saved under the packages home folder as the package name
							// plus ".apk", for example com.example.app.apk.
							BaseDownloadInfo info = new BaseDownloadInfo(downloadUrl, FileType.FILE_APK.getId(), downloadUrl, appName,
									PersonalityGlobal.PACKAPGES_HOME, pkgname + ".apk", largeImage);
							new DownloadManager2(getContext()).addDownload(info);
						}
					});

					// 通知用户已经开始下载
					ToastUtil.show(getContext(), getContext().getString(R.string.download_notify_start));
				}
				// 点击统计
				HiAnalytics.submitEvent(ThemeDetailAppView.this.getContext(), 61700603, "4");
			}
		}

	};

	class PreviewAdapter extends PagerAdapter {

		private List mAdapterList;
		private List mAdapterView;

		/**
		 * One unbound row view is inflated per item here; the item data is filled in later, in
		 * instantiateItem.
		 */
		public PreviewAdapter(List mList) {
			mAdapterList = mList;
			if (mAdapterView == null) {
				mAdapterView = new ArrayList();
			}
			mAdapterView.clear();

			Iterator iterator = mAdapterList.iterator();
			while (iterator.hasNext()) {
				ThemeAppItem item = (ThemeAppItem) iterator.next();
				View itemview = LayoutInflater.from(ThemeDetailAppView.this.getContext()).inflate(R.layout.view_ts_theme_detail_app_item, null);
				mAdapterView.add(itemview);
			}
		}

		@Override
		public int getCount() {
			return mAdapterView == null ? 0 : mAdapterView.size();

		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The position wraps by the number of views, so with 3 views position 4 gives index 1.
			int index = position % mAdapterView.size();

			View convertView = (View) mAdapterView.get(index);

			// 已有父容器时先从容器中移除
			if (convertView.getParent() != null) {
				view.removeView(convertView);
			}

			view.addView(convertView);

			initItem((View) mAdapterView.get(position), (ThemeAppItem) mAdapterList.get(position));

			convertView = (View) mAdapterView.get(index);
			return convertView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the row view itself as the key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached from the pager; it stays in mAdapterView so
			// instantiateItem can add it again.
			View convertView = (View) object;
			container.removeView(convertView);

		}
	}
	
	/**
	 * onResume中调用，刷新界面
	 */
	public void onResume(){
		/* 补充：当用户安装了推荐的应用，详情返回不能实时刷新推荐应用状态 */
		updateRecommendView();
	}
}
