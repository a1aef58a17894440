/*
 * Shows an installed theme and lets the user apply or delete it. onCreate reads themeId from the
 * Intent and finishes if it is empty. Otherwise it looks up the ThemeBase, builds the preview path
 * list, wires the action bar and buttons, and pages the previews through PreviewAdapter with an
 * indicator. Apply shows a waiting dialog whose runnable applies the theme across processes, then
 * broadcasts a loading-ad request. Delete asks for confirmation. A type 0 theme is deleted
 * directly; for a type 2 theme the system uninstaller starts and a static flag is set, so that
 * onResume can check whether the package is gone and clean up.
 */
package com.dalneno.android.launcher91.themeshop.theme.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;
import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeLocalView;
import com.dalneno.android.launcher91.themeshop.theme.view.custom.IndicatorView;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeBase;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地主题详细信息展示界面
 */
public class ThemeLocalDetailActivity extends TSBaseActivity implements View.OnClickListener {

	private ViewPager mViewPager;
	/**
	 * PreviewAdapter reads this list directly by page position, so it must be filled before the
	 * adapter is built.
	 */
	List<String> previewPathList = new ArrayList<String>();
	Handler mHandler;
	ThemeBase themeDetail;
	private String themeId;
	private ThemeActionBar themeActionBar;
	/**
	 * Static, so every instance shares it. deleteTheme sets it just before the uninstaller starts,
	 * and checkDeleteApkTheme reads it and clears it.
	 */
	static boolean checkDelApk = false;
	/**
	 * Created lazily on the first apply and reused afterwards; it is dismissed in onDestroy if it
	 * is still showing.
	 */
	private Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ts_theme_local_detail);

		if (getIntent() != null) {
			// The handler exists only when an Intent is present; deleteTheme uses it to delay
			// finishing.
			mHandler = new AvoidLeakHandler(this);

			themeId = getIntent().getStringExtra("themeId");
			// A null or empty id closes the screen, and the return skips every lookup that needs
			// themeDetail.
			if (TextUtils.isEmpty(themeId)) {
				this.finish();
				return;
			}
			themeDetail = ThemeManager2.getInstance().getTheme(themeId);
			// For the id "0", the name shown comes from the theme_default_name string resource.
			if ("0".equals(themeId)) {
				themeDetail.setName(getResources().getString(R.string.theme_default_name));
			}
			// initUrlList must run before PreviewAdapter is created, because the adapter creates
			// one page for each path that is in the list at construction time.
			initUrlList();

			initActionBar();

			setupView();

			mViewPager = (ViewPager) findViewById(R.id.ts_theme_preview_viewpager);
			PreviewAdapter adapter = new PreviewAdapter(this, previewPathList);
			mViewPager.setAdapter(adapter);
			mViewPager.setCurrentItem(0);
			IndicatorView mIndicator = (IndicatorView) findViewById(R.id.viewpager_ind);
			mIndicator.setViewPager(mViewPager);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkDeleteApkTheme();
	}

	/**
	 * Runs on each resume but acts only after an uninstall request. createPackageContext throws
	 * NameNotFoundException when the package is no longer installed. In that case the theme record
	 * and its download log are removed, ACTION_THEME_REMOVED is broadcast and the screen closes.
	 * If the user cancelled the uninstall, the package is still found and the screen stays open.
	 * The flag is cleared in both cases, so the check runs once per request.
	 */
	public void checkDeleteApkTheme() {
		// 返回时检测是否有卸载apk主题的结果
		if (checkDelApk) {
			try {
				// 检测主题是否还存在
				this.getApplicationContext().createPackageContext(themeDetail.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				// 主题apk已经被卸载，删除主题
				ThemeManager2.getInstance().removeTheme(this.getApplicationContext(), themeDetail.getPackageName());
				// 发送主题下载记录的删除操作
				ThemeHelper.sendThemeDownLogDeleteAction(this.getApplicationContext(), themeDetail.getPackageName());
				sendBroadcast(new Intent(ThemeActions.ACTION_THEME_REMOVED));
				this.finish();
			}
			checkDelApk = false;
		}
	}

	/**
	 * 初始化控件
	 */
	private void setupView() {
		del = (ImageView) findViewById(R.id.ts_theme_local_detail_bottom_del);
		apply = (TextView) findViewById(R.id.ts_theme_local_detail_bottom_apply);

		del.setOnClickListener(this);
		apply.setOnClickListener(this);
		// 判断该主题是否为当前使用的主题
		if (ThemeManager.getInstance(this).getCurrentThemePackage().equalsIgnoreCase(themeDetail.getPackageName())) {
			del.setVisibility(View.GONE);
		}
		if (themeDetail.getPackageName().equals("0")) {
			del.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化预览图片路径集合
	 */
	private void initUrlList() {
		if (this.previewPathList == null) {
			this.previewPathList = new ArrayList<String>();
		}
		if ("0".equals(themeId)) {
			// The single entry has the form "packageName@resourceId". The adapter draws the "0"
			// theme from the drawable itself, but this entry makes the list hold one element, so
			// one page exists.
			previewPathList.add(this.getPackageName() + "@" + R.drawable.theme_default_prview);
		} else {
			String[][] previewUrls = themeDetail.getPreviewUrls();
			getAllPreviewPath(this.previewPathList, previewUrls);
			// If the first pass added nothing, the preview URLs are fetched and scanned once more.
			if (previewPathList.size() <= 0) {
				previewUrls = themeDetail.getPreviewUrls();
				getAllPreviewPath(this.previewPathList, previewUrls);
			}
		}
	}

	/**
	 * 初始化titleBar按钮
	 */
	private void initActionBar() {
		themeActionBar = (ThemeActionBar) findViewById(R.id.ts_theme_local_detail_action_bar);
		themeActionBar.setActionBarListener(new SimpleActionBarListener() {
			@Override
			public void onRightMenuClick(View view) {
				super.onRightMenuClick(view);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				ThemeLocalDetailActivity.this.finish();
			}
		});
		themeActionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
	}

	protected View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * 组合展示地址集合
	 */
	private void getAllPreviewPath(List<String> allPreviews, String[][] previweUrls) {
		// Takes element 1 of each row and skips empty values, so each row needs at least two
		// entries. A null array adds nothing. Example: {{"a","x.jpg"},{"b",""}} adds only "x.jpg".
		if (null != previweUrls) {
			for (int i = 0; i < previweUrls.length; i++) {
				String itemImgUrl = previweUrls[i][1];
				if (!TextUtils.isEmpty(itemImgUrl)) {
					allPreviews.add(itemImgUrl);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog window from outliving the activity.
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
	}

	private ImageView del;
	private TextView apply;

	@Override
	public void onClick(View v) {
		// Clicks are routed by view id, because this activity is the listener for both bottom
		// buttons.
		int vid = v.getId();
		if (vid == R.id.ts_theme_local_detail_bottom_apply) {// 应用
			applyThemeWithDialog(this, themeDetail.getPackageName());
		} else if (vid == R.id.ts_theme_local_detail_bottom_del) {// 删除
			deleteTheme();
		}
	}

	/**
	 * 删除主题
	 */
	private void deleteTheme() {
		ViewFactory.createTitledDialogWithButtons(ThemeLocalDetailActivity.this, -1,
				getString(R.string.wallpaper_delete_dialot_title),
				getString(R.string.wallpaper_delete_dialot_content), getString(R.string.common_button_confirm), getString(R.string.common_button_cancel),
				new DialogInterface.OnClickListener() {// 提交按钮监听器
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Type 0 is deleted through ThemeHelper, and the screen closes 250 ms
						// later through mHandler. Type 2 is removed through the system
						// uninstaller. Any other type does nothing.
						int themeType = themeDetail.getType();
						if (themeType == 0) {
							ThemeHelper.deleteTheme(ThemeLocalDetailActivity.this, true, themeDetail);
							mHandler.postDelayed(new Runnable() {
								public void run() {
									ThemeLocalDetailActivity.this.finish();
								}
							}, 250);
						} else if (themeType == 2) {
							// Both markers are set before the uninstaller starts, so that onResume
							// here and ThemeLocalView can check the result when the user returns.
							ThemeLocalDetailActivity.checkDelApk = true;
							ThemeLocalView.delApkThemeId = themeDetail.getPackageName();
							Uri packageURI = Uri.fromParts("package", themeDetail.getPackageName(), null);
							Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
							// The uninstall Intent carries FLAG_ACTIVITY_NEW_TASK, so it opens in
							// a new task.
							uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ActivityUtils.startActivitySafely(ThemeLocalDetailActivity.this, uninstallIntent);
						}
					}
				}, new DialogInterface.OnClickListener() {// 取消按钮监听器
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void applyThemeWithDialog(final Context ctx, final String localThemeId) {
		// The dialog is built only once, so its runnable keeps the context and theme id from the
		// first call. Later taps show the same dialog again.
		if (mDialog == null) {
			mDialog = new ApplyWaitingDialog.Builder(ThemeLocalDetailActivity.this).setMessage(getString(R.string.tab1_apply_theme)).setRunnableRunOnThread(new Runnable() {
				@Override
				public void run() {
					ThemeAidlServiceHelper.applyThemeWithoutDialogCrossProcess(ctx, localThemeId);
				}
			}).create();
		}
		mDialog.show();

		// After the dialog is shown, launcher resume info is logged and a START_LOADING_AD
		// broadcast is sent. setPackage limits the broadcast to this app's own package.
		AdShowConfig.logLauncherResumeInfo(this, this.getPackageName(), 3, true);
		Intent intent = new Intent("com.dalneno.android.launcher.START_LOADING_AD");
		intent.setPackage(this.getPackageName());
		intent.putExtra("requestADType", 3);
		this.sendBroadcast(intent);
	}

	/**
	 * Creates one FIT_XY ImageView for each path when it is constructed. getCount is the size of
	 * that view list, so an empty path list gives no pages.
	 */
	public static class PreviewAdapter extends PagerAdapter {
		private List mAdapterView;
		private List imgUrlList;
		final ThemeLocalDetailActivity activity;

		public PreviewAdapter(ThemeLocalDetailActivity activity, List imgUrlList) {
			super();
			this.activity = activity;
			this.imgUrlList = imgUrlList;
			if (mAdapterView == null)
				mAdapterView = new ArrayList();
			mAdapterView.clear();

			ImageView imageView = null;
			for (int i = 0; i < imgUrlList.size(); i++) {
				imageView = new ImageView(activity.getApplicationContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				mAdapterView.add(imageView);
			}
		}

		@Override
		public int getCount() {
			return mAdapterView == null ? 0 : mAdapterView.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// The modulo maps the pager position onto the view list. For example, with 3 views,
			// position 2 gives index 2.
			int realPosition = position % mAdapterView.size();
			View sgapView = (View) mAdapterView.get(realPosition);
			// A View can have only one parent, and addView throws an IllegalStateException if the
			// view is still attached elsewhere.
			if (sgapView.getParent() != null) {
				container.removeView(sgapView);
			}
			container.addView(sgapView);

			ImageView imageView = (ImageView) mAdapterView.get(position);
			imageView.setOnClickListener(activity.mItemOnClickListener);
			// The "0" package shows the bundled default drawable. Type 2 loads through
			// ThemeHelper.loadImageFromUrl, and any other type loads through ImageLoader.
			if (activity.themeDetail.getPackageName().equals("0")) {
				imageView.setImageResource(R.drawable.theme_default_prview);
			} else {
				String previewPath = activity.previewPathList.get(position);
				if (2 == activity.themeDetail.getType()) {
					imageView.setImageDrawable(ThemeHelper.loadImageFromUrl(previewPath));
				} else {
					ImageLoader.loadImageWithFlag(activity.getApplicationContext(), imageView, previewPath, true);
				}
			}
			return mAdapterView.get(realPosition);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// A plain identity check is enough, because instantiateItem returns the page view
			// itself as its key object.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
}
