/*
 * Lets the user pick launcher screen thumbnails and either send them through a share chooser or
 * save them. onCreate shows a blocking progress dialog, asks the launcher for screenshots by
 * broadcast and arms a 6-second timeout. The reply comes back through onNewIntent, which dismisses
 * the dialog and either refreshes the thumbnails or gives up. Button clicks run ShareSendTask or
 * ShareTask in the background; these call prepareShare and report back through uiHandler, while
 * postShareIntent opens the chooser.
 */
package com.nd.hilauncherdev.menu.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.datastore.VarietyDataStore;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.OtherAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.menu.share.screenshot.LauncherShareTool;
import com.nd.hilauncherdev.menu.share.screenshot.ShareDrawer;
import com.nd.hilauncherdev.menu.share.screenshot.ShareDrawerFactory;
import com.nd.hilauncherdev.menu.share.view.LauncherThumSlidingView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 桌面分享主界面
 */
public class LauncherShareActivity extends Activity implements View.OnClickListener {
	private LauncherThumSlidingView thumbSlidingView;
	private HeaderView headerView;
	/** 桌面截屏画面的广播接收 */
	private PluginSrcErrorTaskForGroup screenShotReceiver;
	/** 图片文件分享绝对路径 */
	String shareFilePath = null;

	private View sendButton;
	private View saveButton;
	Context activityContext;
	ProgressDialog progressDialog;

	/**
	 * Message codes that ShareHandler switches on; it handles 1, 2 and 4.
	 */
	private final int MSG_FAILED = 1;
	private final int MSG_SHARED = 2;
	
	private final int MSG_SAVE_FAILED = 4;

	Handler uiHandler = new ShareHandler(this);

	boolean waitingForScreenShot = true;

	/**
	 * True between onPause and onResume; ShareHandler skips its toasts while it is set.
	 */
	boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903246);

		activityContext = this;

		sendButton = findViewById(2131166137);
		saveButton = findViewById(2131166135);
		thumbSlidingView = (LauncherThumSlidingView) findViewById(2131166138);
		headerView = (HeaderView) findViewById(2131165864);
		sendButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		headerView.setTitle(String.format(getString(2131296794), getString(2131297903)));
		headerView.setGoBackListener(new CityWeatherDataListener(this));

		boolean isWallpaperScrolling = getIntent().getBooleanExtra("extra_is_wallpaper_scrolling", true);
		// These are static ShareDrawerFactory fields, so this intent's values stay visible to
		// other code in the process. They are set before addThumbnails runs, and INVALID_INDEX is
		// later passed to createDrawer.
		ShareDrawerFactory.INVALID_INDEX = getIntent().getIntExtra("extra_screen_count", 0);
		ShareDrawerFactory.MULTI_PAGE_THRESHOLD = getIntent().getIntExtra("extra_default_screen_position", 2);
		thumbSlidingView.setWallpaperScrolling(isWallpaperScrolling);
		thumbSlidingView.addThumbnails(activityContext);

        progressDialog = new ProgressDialog(activityContext);
        progressDialog.setMessage(activityContext.getString(2131296787));
        progressDialog.setOnCancelListener(new PluginSrcErrorTask(this));
        // Not cancelable until onNewIntent allows it, so the user waits for the screenshot reply
        // or the timeout.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

		// 注册接收桌面桌面的广播
		screenShotReceiver = new PluginSrcErrorTaskForGroup(this);
		// The receiver is registered before the request broadcast below, so a fast reply cannot
		// arrive unheard.
		IntentFilter filter = new IntentFilter("broadcast_screen_shot_end");
		registerReceiver(screenShotReceiver, filter);

		// 发送桌面截屏的广播请求
		sendBroadcast(new Intent("broadcast_reqeust_screen_shot"));
		
		// The Handler is not kept, so ScreenShotTimeoutTask still runs after 6000 ms even if the
		// reply has already come.
		new Handler().postDelayed(new ScreenShotTimeoutTask(this), 6000);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
        // Stays cancelable for the later send and save uses of the same dialog.
        progressDialog.setCancelable(true);
        progressDialog.dismiss();
        
		try {
			// A false flag or any exception shows the error toast and closes the activity.
			if (intent.getBooleanExtra("extra_cell_layout_save_flag", false)) {
				thumbSlidingView.invalidateThumbnails();
			}else{
				ToastUtil.showResToast(this, 2131296793);
				finish();
			}
		} catch (Exception e) {
			Log.w("com.nd.hilauncherdev", "save screen picture failed!", e);
			ToastUtil.showResToast(this, 2131296793);
			finish();
		}

		waitingForScreenShot = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Once the dialog is dismissed here, a pending ShareIntentTask finds it hidden and does
		// not open the chooser.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Deletes both drawing directories. On API 14 and up it then calls forgetLoadedWallpaper
		// on WallpaperManager by reflection, ignoring any exception from the lookup or the call.
		unregisterReceiver(screenShotReceiver);
		// 清理绘制环境
		FileUtils.deleteFile(ShareDrawerFactory.TEMP_DIR);
		FileUtils.deleteFile(ShareDrawerFactory.FOR_SHARE_DIR);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			WallpaperManager wm = WallpaperManager.getInstance(this);
			try {
				Class<?> c = wm.getClass();
				Method m = c.getMethod("forgetLoadedWallpaper",(Class<?>[]) null);
				m.invoke(wm, (Object[])null);
			} catch (Exception e) {
			}
		}

		super.onDestroy();
		
		System.exit(0);
	}

	@Override
	public void onClick(View v) {
		// Every view except id 2131165556 needs an SD card and at least one selected thumbnail
		// before it can proceed.
		if (v.getId() != 2131165556 && !DeviceUtils.hasSdCard()) {
			ToastUtil.showResToast(this, 2131296684);
			return;
		}
		if (v.getId() != 2131165556 && !hasThumbnails()) {
			ToastUtil.showResToast(this, 2131296792);
			return;
		}

		switch (v.getId()) {

		// Reuses the progress dialog. Any uiHandler message dismisses it through ShareHandler, and
		// ShareIntentTask dismisses it before opening the chooser.
		case 2131166137:
			progressDialog.setMessage(activityContext.getString(2131296786));
			progressDialog.show();
			ThreadUtil2.runInBackground(new ShareSendTask(this));
			break;

			// 保存图片到手机
		case 2131166135:
			progressDialog.setMessage(activityContext.getString(2131296786));
			progressDialog.show();
			ThreadUtil2.runInBackground(new ShareTask(this));
			break;
		}
	}

	private boolean hasThumbnails() {
		Integer[] selectedPositions = thumbSlidingView.getSelectedPositions();
		return (selectedPositions.length > 0);
	}

	// 准备桌面分享图片
	List shareFiles;

	/**
	 * Draws the selected thumbnails to files through a ShareDrawer and keeps the list in
	 * shareFiles. It returns false if no drawer is created or no files come back. With save true
	 * it also builds one share picture, stores its path in shareFilePath and succeeds only if that
	 * path is non-empty. Both branches release the drawer. ShareTask calls it from a background
	 * thread.
	 */
	final boolean prepareShare(boolean save) {
		boolean isOk = true;
		// 选中的图片
		Integer[] selectedPositions = thumbSlidingView.getSelectedPositions();
		final ShareDrawer bd = ShareDrawerFactory.createDrawer(
				activityContext, ShareDrawerFactory.INVALID_INDEX, save,
				selectedPositions);
		if (bd == null) {
			return false;
		} else {
			shareFiles = bd.saveThumbnailImages(save);
			if (shareFiles == null) {
				return false;
			} else if (save) {
				LauncherShareTool.downloadThumbBackground();
				this.shareFilePath = bd.saveSharePicture();
				// 释放图片资源
				bd.release();
				isOk = (!StringUtils.isEmpty((CharSequence) shareFilePath));
			}else{
				bd.release();
				isOk = true;
			}
		}
		return isOk;
	}

	// 打开分享框，分享图片
	final void postShareIntent() {
		final Resources r = this.getResources();
		// Uses the share text from OtherAnalytics, or falls back to the default share string with
		// the link when that is empty. The chooser is then built on the UI thread through
		// uiHandler.
		String resCtn = OtherAnalytics.getLaucherShareResContent(this.activityContext);
		if (StringUtils.isEmpty((CharSequence) resCtn)) {
			resCtn = r.getString(2131296785, getString(2131297903), VarietyDataStore.SHARE_LINK);
		}
		final String text = resCtn;
		uiHandler.post(new ShareIntentTask(this, r, text));
	}

}
