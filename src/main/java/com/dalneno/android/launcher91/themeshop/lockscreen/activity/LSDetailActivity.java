/*
 * Shows a full-size preview for an LSItem passed in the intent, or hands the item straight to the
 * external locker through LSUtil when check91Locker reports it is available. onCreate reads the
 * item, closes the page if it is missing, then tries the hand-off before any views are set up. The
 * bottom button tries the hand-off again. If it still fails, a dialog offers a download and
 * registers a package receiver, so that installing the target package triggers the hand-off.
 * Analytics events are sent for page start and end, for showing the dialog, and for confirming the
 * download.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.activity.TSBaseActivity;
import com.dalneno.android.launcher91.themeshop.lockscreen.model.LSItem;
import com.dalneno.android.launcher91.themeshop.lockscreen.util.LSUtil;
import com.dalneno.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.dalneno.android.launcher91.themeshop.view.SimpleActionBarListener;
import com.dalneno.android.launcher91.themeshop.view.ThemeActionBar;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class LSDetailActivity extends TSBaseActivity implements View.OnClickListener {

	/**
	 * Carries the delayed finish() posted by goto91Locker.
	 */
	private Handler mHandler;
	/**
	 * Created only after the user confirms the download, and unregistered in onDestroy.
	 */
	private BroadcastReceiver mAppReceiver;

	private LSItem mLsItem;
	private ImageView mPreview;

	// 统计相关
	private static final int SHOW_ANALYTICS = 1;
	/**
	 * Action codes passed to onBussinessAnalytics; no other values submit an event.
	 */
	private static final int CLICK_ANALYTICS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ts_ls_detail);
		init();
		// When init finds no item to show, or the hand-off succeeds, the page closes, so view setup
		// and the page-start event are skipped.
		if (!isFinishing() && !goto91Locker()) {
			initActionBar();
			initView();

			// 日志统计
			HiAnalytics.submitEvent(this.getApplicationContext(), 67000603, "1");
			// Paired with the page-end event submitted in onDestroy.
			BussinessAnalytics.submitPageStartEvent(this, 41010005);
		}
	}

	private void init() {
		// Created before the item checks, because goto91Locker in onCreate posts to it.
		mHandler = new AvoidLeakHandler(this);
		// Expects a Serializable LSItem under the key "lsItem".
		mLsItem = (LSItem) getIntent().getSerializableExtra("lsItem");
		// A missing item and an item with an empty preview URL are both rejected. finish() does
		// not stop onCreate, which is why onCreate checks isFinishing.
		if (mLsItem == null || TextUtils.isEmpty(mLsItem.urlOfPreview)) {
			finish();
		}
	}

	private void initActionBar() {
		final ThemeActionBar actionBar = (ThemeActionBar) findViewById(R.id.act_ts_ls_detail_actionbar);
		actionBar.setActionBarListener(new SimpleActionBarListener() {

			@Override
			public void onFinish() {
				super.onFinish();
				// The action bar's back action closes the page.
				finish();
			}

		});
		actionBar.setReturnViewResource(R.drawable.ic_ts_return_white_48);
	}

	private void initView() {
		mPreview = (ImageView) findViewById(R.id.act_ts_ls_detail_image);
		ImageLoader.loadImageOriginalWithFlag(this, mPreview, mLsItem.urlOfPreview, true);
		findViewById(R.id.act_ts_ls_detail_bottom).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.act_ts_ls_detail_bottom) {
			// The hand-off is tried first, and the download dialog appears only when it is still
			// unavailable.
			if (!goto91Locker()) {
				ViewFactory.createTitledDialogWithButtons(this, -1,
						getString(R.string.wallpaper_delete_dialot_title),
						getString(R.string.ts_ls_locker_dw_guide_tip),
						getString(R.string.ts_ls_locker_dw_guide_confirm), getString(R.string.common_button_cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The receiver is registered after the download starts, so a later
								// install broadcast can complete the hand-off without another tap.
								LSUtil.download91Locker(LSDetailActivity.this);
								initReceiver();

								// Reaching this point means the hand-off was not possible: "2" is
								// sent when the package is not installed, and "3" when it is
								// installed but check91Locker still failed.
								if (!LSUtil.check91LockerInstalled(getApplication())) {
									HiAnalytics.submitEvent(getApplicationContext(), 67000602, "2");

								} else {
									HiAnalytics.submitEvent(getApplicationContext(), 67000602, "3");
								}
								onBussinessAnalytics(CLICK_ANALYTICS);
							}

						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}

						}).show();

				// 统计用户已安装和未安装点击下载的情况
				if (!LSUtil.check91LockerInstalled(getApplication())) {
					HiAnalytics.submitEvent(getApplicationContext(), 67000601, "2");

				} else {
					HiAnalytics.submitEvent(getApplicationContext(), 67000601, "3");
				}
				// The show event is sent each time the dialog opens; the click event is sent only
				// from the confirm button.
				onBussinessAnalytics(SHOW_ANALYTICS);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because the receiver exists only after a download was confirmed.
		if (mAppReceiver != null) {
			unregisterReceiver(mAppReceiver);
		}

		// 日志统计
		BussinessAnalytics.submitPageEndEvent(this, 41010005);
	}

	/**
	 * 监听应用包安装
	 */
	final void initReceiver() {
		// The null check means repeated confirmations register only one receiver.
		if (mAppReceiver == null) {
			mAppReceiver = new AppActionReceiver();
			IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
			intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
			// Package broadcasts carry a package: URI, so the filter matches only when this scheme
			// is declared.
			intentFilter.addDataScheme("package");
			registerReceiver(mAppReceiver, intentFilter);
		}
	}

	/**
	 * 包安装监听广播接收 {@link AppActionReceiver}
	 */
	class AppActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// For a package: URI the scheme-specific part is the package name.
			String pkg = intent.getData().getSchemeSpecificPart();

			if (!TextUtils.isEmpty(pkg) && pkg.equals("com.flkeyguard.lockscreen")) {
				// Removals pass the filter but are ignored; only an install of this package
				// triggers the hand-off.
				if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
					goto91Locker();
				}
			}
		}
	}

	/**
	 * Returns true once the hand-off has started and the page is set to close after 1000 ms.
	 * Callers use the result to skip view setup or the download dialog.
	 */
	final boolean goto91Locker() {
		if (LSUtil.check91Locker(getApplicationContext())) {
			LSUtil.goto91Locker(this, mLsItem);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 1000);//1秒后关闭本页面

			// 日志统计
			HiAnalytics.submitEvent(this.getApplicationContext(), 67000603, "2");
			return true;
		}
		return false;
	}

	/**
	 * 商业统计
	 */
	public void onBussinessAnalytics(int action) {

		// 接口id
		int eventbeanId = LSUtil.getOnlineAppBeanId();
		// A lookup result of -1 falls back to the fixed id 1004.
		if (eventbeanId == -1) {
			eventbeanId = 1004;
		}

		if (action == SHOW_ANALYTICS) {
			// 显示
			BussinessAnalytics.submitShowEvent(this, 41010005, 0, eventbeanId, 1,
                    1);
		} else if (action == CLICK_ANALYTICS) {
			// 点击
			BussinessAnalytics.submitClickEvent(this, 41010005, 0, eventbeanId,
                    1, 1);
		}

	}
}
