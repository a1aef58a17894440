/*
 * Shows the launcher's top scene menu, a full-screen popup holding a one-row grid of scenes that
 * the user can apply, download, edit or open in the shop. show() loads scenes on a background
 * thread, registers six broadcast receivers and shows a mask, and the popup's dismiss listener
 * undoes the mask and receivers. The background task, the receivers and the SceneCallback methods
 * pass UI work to MenuHandler as MSG_ codes. The applying flag blocks a second apply or download
 * prompt until a cancel, a dismiss or a new show clears it.
 */
package com.nd.hilauncherdev.scene.download;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.scene.SceneStateEnum;
import com.nd.hilauncherdev.scene.shop.OnlineSceneDownloader.SceneDownloadTaskState;
import com.nd.hilauncherdev.scene.shop.OnlineSceneRequester;
import com.nd.hilauncherdev.scene.shop.SceneCallback;
import com.nd.hilauncherdev.scene.shop.SceneLog;
import com.nd.hilauncherdev.scene.shop.SceneOperator;
import com.nd.hilauncherdev.scene.shop.SceneShopMainActivity;
import com.nd.hilauncherdev.scene.shop.SimpleScene;
import com.nd.hilauncherdev.scene.shop.OnlineSceneListener;
import com.nd.hilauncherdev.settings.SettingsPreferences;

public class TopSceneManagerMenu implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SceneCallback, OnlineSceneListener {
	public static final String LOG_TAG = "TopSceneManagerMenu";

	public static final int TOP_PADDING_OFFSET = 3;

	/**
	 * Message codes handled by MenuHandler; each value must match a case there.
	 */
	public static final int MSG_SHOW_GRID = 1;
	
	public static final int MSG_SHOW_MESSAGE = 2;
	
	//刷新gridview
	public static final int MSG_REFRESH_LIST =3;
	
	public static final int MSG_NOTIFY_ADAPTER = 4;

	public static final int MSG_MEASURE_GRID = 5;

	public static final int MSG_SHOW_APPLYING = 6;

	public static final int MSG_SHOW_ERROR = 7;

	public static final int MSG_DISMISS_DIALOG = 8;

	public static final int MSG_NO_SDCARD = 9;
	
	//编辑删除刷新图标
	public static final int MSG_REFRESH_ITEM_VIEW = 16;

	//刷新单项文字
	public static final int MSG_UPDATE_ITEM_TEXT = 17;

	public static final int MSG_FAILED = 18;

	public static final int MSG_SCENE_NOT_EXISTS = 19;

	public static final int MSG_SCENE_INVALID = 20;
	
	//场景应用完成后关闭菜单
	public static final int MSG_APPLIED_DONE = 21;
	
	private PopupWindow popupWindow;

	/**
	 * True from loadScenes until ApplySceneRunnable finishes; both read and write it under this
	 * object's monitor.
	 */
	boolean loading = false;

	/**
	 * Set when an apply or download prompt starts; while it is true, applyScene and
	 * showDownloadConfirm return at once. It is cleared by onSceneCancelled, the dialog and popup
	 * dismiss listeners, and onWindowAppear.
	 */
	boolean applying = false;

	/**
	 * One progress dialog, built once and reused for every loading, applying and error message.
	 */
	ProgressDialog progressDialog;

	Launcher launcher;

	SceneMenuAdapter adapter;

	GridView gridView;

	private Button closeButton;

	private ViewGroup loadingContainer;

	private ViewGroup gridContainer;

	private Handler handler = new MenuHandler(this);

	/**
	 * Pixel sizes that setupGrid reads and measureGrid uses to size the row; they stay 0 until
	 * setupGrid runs.
	 */
	private int topPadding = 0;

	private int itemSpacing = 0;

	private int columnWidth = 0;

	private ViewGroup topContainer;

	/**
	 * This receiver and the five below are registered in registerReceivers and unregistered
	 * together in unregisterReceivers.
	 */
	private SceneDownloadReceiver downloadStateReceiver = new SceneDownloadReceiver(
			this);

	boolean windowShown = false;

	/**
	 * Set by ShowMenuRunnable 350 ms after the popup opens and cleared when show closes it; the
	 * bottom area ignores clicks until then.
	 */
	boolean menuReady = false;

	private Runnable showMenuRunnable = new ShowMenuRunnable(this);

	private Runnable hideProgressRunnable = new HideProgressRunnable(this);

	private BroadcastReceiver shopRequestedReceiver = new ShopRequestedReceiver(this);

	private BroadcastReceiver listRefreshReceiver = new ListRefreshReceiver(this);

	private BroadcastReceiver sceneDeleteReceiver = new SceneDeleteReceiver(this);

	private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	private BroadcastReceiver apkLoadedReceiver = new ApkLoadedReceiver(this);

	public TopSceneManagerMenu(Launcher launcher) {
		this.launcher = launcher;
		// Read once here; show adds 3 px to it when the status bar is hidden.
		this.topPadding = launcher.getResources().getDimensionPixelSize(
				2131427786);
		initViews(launcher);
	}

	private void initViews(Context ctx) {
		View view = LayoutInflater.from(ctx).inflate(
				2130903261, null);
		this.topContainer = ((ViewGroup) view
				.findViewById(2131166207));
		ViewGroup bottomView = (ViewGroup) view
				.findViewById(2131166216);
		bottomView.setOnClickListener(this);

		// Full-screen popup that neither takes focus nor closes on outside touches, so it is
		// closed only through this class's own calls.
		this.popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
		this.popupWindow.setBackgroundDrawable(drawable);
		this.popupWindow.setOutsideTouchable(false);
		this.popupWindow.setFocusable(false);
		this.popupWindow.setOnDismissListener(new MenuDismissListener(this));
		this.closeButton = ((Button) view.findViewById(2131166209));
		this.closeButton.setOnClickListener(this);
		this.loadingContainer = (ViewGroup) view
				.findViewById(2131166211);
		this.gridContainer = (ViewGroup) view
				.findViewById(2131166214);
		// Placeholder; loadScenes replaces the adapter with a new one each time the menu appears.
		this.adapter = new SceneMenuAdapter(this);
		this.gridView = (GridView) view.findViewById(2131166215);
		this.progressDialog = new ProgressDialog(this.launcher);
		this.progressDialog.setTitle("");
		// Starts uncancelable; showLoadingMessage resets this on each message, and
		// HideProgressRunnable makes it cancelable after 3 s.
		this.progressDialog.setCancelable(false);
		String message = this.launcher.getResources().getString(
				2131297063);
		this.progressDialog.setMessage(message);
		SceneLog.logInfo(LOG_TAG, "initViews");
	}

	/**
	 * Runs on MSG_SHOW_GRID after loading: it binds the current adapter, gives every scene its own
	 * column so the grid is one row, sizes it, and swaps the loading view for the grid.
	 */
	final void setupGrid() {
		this.gridView.setAdapter(this.adapter);
		this.itemSpacing = ((int) this.launcher.getResources().getDimension(
				2131427765));
		this.columnWidth = ((int) this.launcher.getResources().getDimension(
				2131427710));
		this.gridView.setColumnWidth(this.columnWidth);
		this.gridView.setPadding(this.itemSpacing, 0, 0, 0);
		this.gridView.setHorizontalSpacing(this.itemSpacing);
		// Columns keep columnWidth and the row width comes from
		// measureGrid.
		this.gridView.setStretchMode(GridView.NO_STRETCH);
		this.gridView.setNumColumns(this.adapter.getCount());
		measureGrid();
		this.loadingContainer.setVisibility(View.GONE);
		this.gridContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Makes the grid wide enough for every item in one row. With columnWidth 120, itemSpacing 10
	 * and 6 scenes, the width is (120 + 10) * 6 = 780 px, and -1 makes the height match the
	 * parent. Before setupGrid has read the sizes, the width comes out as 0.
	 */
	final void measureGrid() {
		int count = this.adapter.getCount();
		int width = (this.columnWidth + this.itemSpacing) * count;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, -1);
		this.gridView.setNumColumns(count);
		this.gridView.setLayoutParams(params);
		SceneLog.logInfo(LOG_TAG, "measureGrid");
	}

	final void refreshAdapter() {
		this.adapter.notifyDataSetChanged();
	}

	void showLoadingMessage(String message) {
		this.progressDialog.setMessage(message);
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
		// Removing the pending callback first restarts the timer, so each new message gets a full
		// 3 s before the dialog becomes cancelable.
		this.handler.removeCallbacks(this.hideProgressRunnable);
		this.handler.postDelayed(this.hideProgressRunnable, 3000L);
	}

	void showToast(int resId) {
		ToastUtil.showToast(this.launcher, resId);
	}

	/**
	 * Resets the flags, starts the scene load, registers the receivers, then requests the first
	 * online page with this menu as listener.
	 */
	private void onWindowAppear() {
		windowShown = true;
		applying = false;
		loadScenes();
		registerReceivers();
		addSceneListener();
		SceneLog.logInfo(LOG_TAG, "onWindowAppera");
	}

	private void addSceneListener() {
		// Requests page 1 with this menu as the OnlineSceneListener; the four listener methods
		// below have empty bodies.
		OnlineSceneRequester.getInstance().requestPage(this, 1);
	}

	@Override
	public void onLoadStarted() {
	}

	@Override
	public void onSceneAdded(String message) {
	}

	@Override
	public void onLoadFailed() {
	}

	@Override
	public void onLoadFinished() {
	}

	/**
	 * Must be paired with unregisterReceivers; the popup dismiss listener calls it only while the
	 * mask is visible.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter(
				"com.nd.hilauncherdev.scene.shop.download.state");
		this.launcher.registerReceiver(downloadStateReceiver, filter);
		IntentFilter shopRequestedFilter = new IntentFilter(
				"com.nd.hilauncherdev.scene.shop.requested");
		launcher.registerReceiver(shopRequestedReceiver, shopRequestedFilter);
		IntentFilter listRefreshFilter = new IntentFilter(
				"com.nd.hilauncherdev.scene.list.refresh");
		launcher.registerReceiver(listRefreshReceiver, listRefreshFilter);
		IntentFilter deleteFilter = new IntentFilter(
				"com.nd.hilauncherdev.scene.shop.delete");
		launcher.registerReceiver(sceneDeleteReceiver, deleteFilter);
		IntentFilter packageFilter = new IntentFilter(
				Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, so the filter needs this scheme to match
		// them.
		packageFilter.addDataScheme("package");
		launcher.registerReceiver(packageReceiver, packageFilter);
		IntentFilter apkLoadedFilter = new IntentFilter(
				"com.nd.hilauncherdev.scene.apk_loaded_receiver");
		launcher.registerReceiver(apkLoadedReceiver, apkLoadedFilter);
	}

	/**
	 * Android throws IllegalArgumentException for a receiver that is not registered, so this may
	 * run only after registerReceivers.
	 */
	final void unregisterReceivers() {
		launcher.unregisterReceiver(downloadStateReceiver);
		launcher.unregisterReceiver(shopRequestedReceiver);
		launcher.unregisterReceiver(listRefreshReceiver);
		launcher.unregisterReceiver(sceneDeleteReceiver);
		launcher.unregisterReceiver(packageReceiver);
		launcher.unregisterReceiver(apkLoadedReceiver);
	}

	/**
	 * May be called from any thread; the handler runs the work on its own thread in send order.
	 */
	void sendMessageWhat(int what) {
		Message message = this.handler.obtainMessage(what);
		this.handler.sendMessage(message);
	}

	void sendMessageWithObj(int what, Object obj) {
		Message message = this.handler.obtainMessage(what, obj);
		this.handler.sendMessage(message);
	}

	/**
	 * Ignored while a load is running. Otherwise it detaches and clears the grid, shows the
	 * loading view, builds a new adapter and fills it on a worker thread; MSG_SHOW_GRID later
	 * rebinds the grid.
	 */
	private synchronized void loadScenes() {
		if (!this.loading) {
			this.loading = true;
			this.loadingContainer.setVisibility(View.VISIBLE);
			this.gridContainer.setVisibility(View.GONE);
			this.gridView.setAdapter(null);
			this.gridView.removeAllViewsInLayout();
			this.adapter = new SceneMenuAdapter(this);
			ThreadUtil2.execute(new ApplySceneRunnable(this));
		}
	}

	/**
	 * Toggles the popup. popY 0 places it at the top with 3 px of extra padding, plus topPadding
	 * when the status bar is hidden (topPadding 25 gives 28, or 3 with the bar shown). Any other
	 * value shows it popY px down with another animation. Closing also clears menuReady.
	 */
	public void show(int popY) {
		if (!popupWindow.isShowing()) {
			popupWindow.dismiss();
			onWindowAppear();
			switch (popY) {
			case 0:
				popupWindow.setAnimationStyle(2131493122);
				// 顶部多留3px间距
				if (!SettingsPreferences.getInstance2().isShowStatusBar()) {
					topContainer.setPadding(0, topPadding + 3, 0, 0);
					popupWindow.showAtLocation(launcher.mWorkspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
							0, 0);
				} else {
					topContainer.setPadding(0, 3, 0, 0);
					popupWindow.showAtLocation(launcher.mWorkspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
							0, 0);
				}
				break;
			default:
				popupWindow.setAnimationStyle(2131493228);
				popupWindow.showAtLocation(launcher.mWorkspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
						popY);
				break;
			}
			// The mask is shown only if the popup really appeared, because the dismiss listener
			// uses the mask's visibility to decide whether to undo the setup.
			if (this.popupWindow.isShowing()
					&& this.launcher.getMaskView().getVisibility() == View.GONE) {
				this.launcher.getMaskView().setVisibility(View.VISIBLE);
			}
			// Restarts the 350 ms delay, so a fast second click on the bottom area cannot close
			// the menu as it opens.
			this.handler.removeCallbacks(this.showMenuRunnable);
			this.handler.postDelayed(this.showMenuRunnable, 350L);
		} else {
			this.popupWindow.dismiss();
			this.menuReady = false;
		}
	}

	public Launcher getLauncher() {
		return launcher;
	}

	public void setApplying(boolean apply) {
		this.applying = apply;
	}

	public boolean isApplying() {
		return applying;
	}

	public boolean isWindowShown() {
		return windowShown;
	}

	@Override
	public void onClick(View view) {
		// The close button both closes the menu and opens the shop on page 1.
		if (view == this.closeButton) {
			dismissMenu();
			startShop();
		} else if (view.getId() == 2131166216 && this.menuReady) {
			show(0);
		}
	}

	public void dismissMenu() {
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}
	}

	private void startShop() {
		Intent intent = new Intent(launcher, SceneShopMainActivity.class);
		intent.putExtra("com.nd.hilauncherdev.scene.shop.page", 1);
		launcher.startActivity(intent);
	}

	public void openShop() {
		Intent intent = new Intent(this.launcher,
				SceneShopMainActivity.class);
		this.launcher.startActivity(intent);
	}

	/**
	 * Ignores null scenes and any request made while another is pending. It sets applying and
	 * hands the scene to SceneOperator with this menu as the callback.
	 */
	public void applyScene(SimpleScene scene) {
		SceneLog.logInfo(LOG_TAG, "applyScene : Handling-->" + applying);
		if ((scene == null) || (this.applying))
			return;
		setApplying(true);
		SceneOperator.getInstance().showDeleteDialog(this.launcher,
				scene, this);
	}

	// Apply Scene Callbacks
	@Override
	public void onSceneFetchStart(SimpleScene scene) {
		// 6 is MSG_SHOW_APPLYING, which shows the progress dialog with the applying message.
		sendMessageWhat(6);
	}

	@Override
	public void onSceneFetchEnd(SimpleScene scene) {
		SceneLog.logInfo(LOG_TAG, "onSceneApplied--> sceneId : "
				+ scene.sceneId + ", name : " + scene.name
				+ ", themeId : " + scene.themeId);
		// 8 dismisses the progress dialog and 21 then closes the menu; the handler runs them in
		// that order.
		sendMessageWhat(8);
		sendMessageWhat(21);
	}

	@Override
	public void onSceneError(SimpleScene scene, SceneStateEnum state) {
		// The progress dialog is dismissed first. FAILED closes the menu with a toast, no SD card
		// shows a toast, and the two scene errors show the error display; any other state only
		// dismisses the dialog.
		sendMessageWhat(8);
		switch (state) {
		case FAILED:
			sendMessageWhat(18);
			break;
		case ERROR_NO_SDCARD:
			sendMessageWhat(9);
			break;
		case ERROR_SCENE_INVALID:
			sendMessageWhat(20);
			break;
		case ERROR_SCENE_NOT_EXITS:
			sendMessageWhat(19);
			break;
		}
	}

	@Override
	public void onSceneCancelled(SimpleScene scene) {
		this.applying = false;
	}

	/**
	 * Asks before downloading an online scene. It uses the same applying guard as applyScene, and
	 * the dialog's dismiss listener clears the flag again.
	 */
	public void showDownloadConfirm(SimpleScene scene) {
		if ((scene == null) || (applying))
			return;
		setApplying(true);
		String name = scene.name;
		String title = this.launcher.getResources().getString(
				2131296345);
		String message;
		// An empty name, or one equal to a fixed resource string, gets the generic message; any
		// other name is quoted into a format string, e.g. Beach becomes "\"Beach\"".
		if (!TextUtils.isEmpty(name)
				&& (!name.equals(this.launcher.getResources().getString(
						2131297217)))) {
			String format = this.launcher.getResources().getString(
					2131297234);
			Object[] formatArgs = new Object[1];
			formatArgs[0] = ("\"" + name + "\"");
			message = String.format(format, formatArgs);
		} else {
			message = this.launcher.getResources().getString(
					2131297235);
		}
		Dialog dialog = ViewFactory.createTwoButtonDialog(this.launcher, title,
				message, new DownloadClickListener(this, scene),
				new CancelClickListener(this));
		dialog.setOnDismissListener(new MenuDismissResetListener(this));
		dialog.getWindow().setType(1000);
		dialog.show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A long press enters edit mode; returning false leaves the event unconsumed.
		setEditMode(true);
		return false;
	}

	public void setEditMode(boolean editMode) {
		// The handler redraws only when setLocalMode returns true.
		if (this.adapter != null && adapter.setLocalMode(editMode)) {
			sendMessageWhat(MSG_REFRESH_ITEM_VIEW);
		}
	}

	public boolean isEditing() {
		return adapter != null ? adapter.isLocalMode() : false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SimpleScene scene = this.adapter.getScene(position);
		if (scene == null) {
			return;
		}
		switch (scene.sceneType) {
		case LOCAL:
			// In edit mode, taps on local scenes do nothing.
			if (this.adapter.isLocalMode()) {
				return;
			}
			applyScene(scene);
			return;
		case ONLINE:
			// An online scene asks for download only when it is paused or not yet downloaded;
			// otherwise the tap does nothing.
			if ((scene.downloadState == SceneDownloadTaskState.PAUSE) || (!scene.downloaded)) {
				showDownloadConfirm(scene);
			}
			break;
		case MANAGER:
			dismissMenu();
			openShop();
			break;
		}
	}

	final void requestRefresh() {
		sendMessageWhat(MSG_REFRESH_LIST);
	}

	/**
	 * Resets the item's download state in the adapter, then sends the id so the handler redraws
	 * only that item.
	 */
	void refreshItem(String sceneId) {
		this.adapter.resetDownloadState(sceneId);
		sendMessageWithObj(MSG_UPDATE_ITEM_TEXT, sceneId);
	}

}
