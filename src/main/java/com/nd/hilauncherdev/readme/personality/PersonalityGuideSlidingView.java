/*
 * Two-page guide that offers one theme: page 0's button downloads or applies it and page 1's
 * button gets a theme shop listener. initPages, run during construction, sends an async detail
 * request and looks up an installed theme id; onBusinessPost stores the returned detail.
 * onActionClicked applies an installed theme through a waiting dialog, applies an already
 * downloaded one by its stored new id, or starts a download. An install broadcast receiver is
 * registered while the view is attached.
 */
package com.nd.hilauncherdev.readme.personality;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.dalneno.android.launcher91.themeshop.util.WpUtils;
import com.dalneno.android.launcher91.themeshop.view.ApplyWaitingDialog;
import com.dalneno.http.control.BusinessAware;
import com.dalneno.http.control.BusinessResult;
import com.dalneno.http.control.MessageEntity;
import com.dalneno.http.control.MessageQueueManager;
import com.dalneno.http.model.ServerResult;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.MessageUtil;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadActions;

public class PersonalityGuideSlidingView extends PersonalityGuideAbstractSlidingView implements BusinessAware {
	/**
	 * Sent as the theme id parameter and used for the installed lookup and the downloaded detail's
	 * id.
	 */
	private static final String THEME_ID = "4800";
	String installedThemeId;
	ThemeDetail themeDetail;
	TextView firstPageButton;
	private TextView secondPageButton;
	private Dialog waitingDialog;
	long lastActionTime;

	private MessageEntity messageEntity = null;
	private BroadcastReceiver installReceiver = new ThemeInstallReceiver(this);

	public PersonalityGuideSlidingView(Context context) {
		super(context);
	}

	public PersonalityGuideSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PersonalityGuideSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initPages(Context context) {
		requestThemeDetail();

		// A non-null id switches page 0 to the set label and makes onActionClicked apply that id
		// directly.
		installedThemeId = DowningTaskDao.getInstance(getContext()).getEffectiveThemeId(THEME_ID);
	}

	@Override
	public View createPageView(int pos) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.personality_guide_item_layout, this, false);
		ImageView guideImageView = (ImageView) view.findViewById(R.id.guide_image);
		// Only positions 0 and 1 get a button wired; any other position is the bare inflated
		// layout.
		if (pos == 0) {
			firstPageButton = (TextView) view.findViewById(R.id.action);
			guideImageView.setImageResource(R.drawable.personality_guide_item);
			if (installedThemeId != null) {
				firstPageButton.setText(R.string.personality_guide_set);
			} else {
				firstPageButton.setText(R.string.personality_guide_download);
			}
			firstPageButton.setOnClickListener(new SlidingViewClickListener(this));
		} else if (pos == 1) {
			secondPageButton = (TextView) view.findViewById(R.id.action);
			secondPageButton.setOnClickListener(new ThemeShopClickListener(this));
		}

		return view;
	}

	/**
	 * 获取主题详情
	 */
	private void requestThemeDetail() {
		if (messageEntity == null) {
			messageEntity = MessageEntity.build(-1, this);
		}

		// Reuses one entity; identity appends the current time, so each request carries a
		// different identity string.
		messageEntity.callback(this).businessCode(2005)
				.setParamter("themeid", THEME_ID).setParamter("GetWebp", WpUtils.webP())
				.identity(System.currentTimeMillis() + "detail");
		MessageQueueManager.getInstance().sendMessage(messageEntity);
	}

	@Override
	public void onBusinessPost(BusinessResult result) {
		switch (result.mBussnessCode) {
		case 2005:
			// Only success code 0 with a non-empty item list sets themeDetail; otherwise it stays
			// null and onActionClicked does nothing for an uninstalled theme.
			if (result.mServerResultCode == 0) {
				ServerResult mResult = (ServerResult) result.mResult;
				if (null != mResult && mResult.itemList.size() > 0) {
					themeDetail = (ThemeDetail) mResult.itemList.get(0);
				} else {
					return;
				}
				// Forces the detail's id to THEME_ID, the key later used by queryByThemeId.
				themeDetail.setId(THEME_ID);
			}
			break;
		}
	}

	public void showErrorMessage(String message, Exception e) {
		MessageUtil.show(getContext(), message);
	}

	final void onActionClicked() {
		if (installedThemeId != null) {// 已下载
			try {
				HiAnalytics.submitEvent(getContext(), 68700601, "3");
				showApplyDialog(installedThemeId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (themeDetail != null) { // 未下载
			// Already downloaded but not yet in effect: the task record supplies the new theme id
			// to apply; no record means nothing happens.
			if (ThemeHelper.hasDownloadedForEventPlan(getContext(), themeDetail)) {
				try {
					DowningTaskDao dao = DowningTaskDao.getInstance(getContext());
					DowningTaskItem item = dao.queryByThemeId(themeDetail.getId());
					if (item != null) {
						showApplyDialog(item.newThemeID);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Starts a download only while the button shows the download label; it also sets
				// the id again before passing the detail on.
				if (getContext().getString(R.string.personality_guide_download).equals(firstPageButton.getText())) {
					HiAnalytics.submitEvent(getContext(), 68700601, "2");
					themeDetail.setId(THEME_ID);
					ThemeHelper.downloadTheme(getContext(), themeDetail);
				}
			}
		}
	}

	private void showApplyDialog(String themId) {
		if (themId != null) {
			// The dialog is built on the first call, bound to that theme id, and reused
			// afterwards.
			if (null == waitingDialog) {
				ApplyWaitingDialog.Builder builder = new ApplyWaitingDialog.Builder(getContext()).setMessage(
						getContext().getString(R.string.theme_apply_wait)).setWaitingTimes(2000L);
				builder.setRunnableRunOnThread(new ApplyThemeRunnable(this, themId));
				waitingDialog = builder.create();
			}
			waitingDialog.show();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows attach and removal follows detach; a failure in either is printed,
		// not thrown.
		registerInstallReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterInstallReceiver();
	}

	/**
	 * 注册广播
	 */
	public void registerInstallReceiver() {
		try {
			IntentFilter filter = new IntentFilter(DownloadActions.APK_DOWNLOAD_STATE_ACTION);
			// Listens for the download-state action and two theme install response actions.
			filter.addAction("nd.pandahome.response.theme.apt.install");
			filter.addAction("nd.pandahome.response.theme.apt.install.fail");
			getContext().registerReceiver(installReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消注册广播
	 */
	private void unregisterInstallReceiver() {
		try {
			getContext().unregisterReceiver(installReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
