/*
 * Shows a two-page scene shop: a grid of installed scenes and an online grid that loads more
 * scenes page by page, with loading, network-failure and empty states. Most callbacks turn into
 * message codes that sendMessageCode posts to the shared SceneShopMessageHandler. These callbacks
 * come from the grids, from SceneOperator load and delete operations, from OnlineSceneRequester,
 * and from the four broadcast receivers. An online request shows the loading state, arms a
 * 30-second timeout task and asks for page onlinePageOffset. onSceneAdded collects the scenes that
 * arrive, and onLoadFinished moves the offset on and posts a refresh. The receivers are registered
 * in onCreate and unregistered in onDestroy.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalneno.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.OnIndexChangedListener;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.io.FileFilter;
import java.util.ArrayList;

/**
 * 场景商店主Activity
 */
public class SceneShopMainActivity extends HiActivity implements AbsListView.OnScrollListener,
	AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnIndexChangedListener,
	OnFileClickListener, SceneLoadCallback, SceneCallback, SceneActionListener, SceneRefreshListener,
	OnlineSceneListener {
	public static final String TAG = "SceneShopMainActivity";

	/**
	 * Each value picks, in updateOnlineViewState, which of the loading view, failure view, empty
	 * view and online grid are visible.
	 */
	public static enum OnlineRequestState {
		READY, REQUESTING, FAILURE, EMPTY
	}

	/**
	 * Codes that sendMessageCode posts to the SceneShopMessageHandler held in handler.
	 */
	public static final int MSG_REFRESH_LOCAL = 1;
	public static final int MSG_REFRESH_ONLINE = 2;
	public static final int MSG_REFRESH_ALL = 3;
	public static final int MSG_SCENE_SELECTED = 4;
	public static final int MSG_SCENE_CLICKED = 5;
	public static final int MSG_DOWNLOAD_STARTED = 6;
	public static final int MSG_HIDE_PROGRESS = 7;
	public static final int MSG_SHOW_LIST = 8;
	public static final int MSG_SHOW_LOADING = 9;

	public static final int MSG_NETWORK_UNAVAILABLE = 16;
	public static final int MSG_SHOW_EMPTY = 17;
	public static final int MSG_SHOW_FAILURE = 18;

	public static final int MSG_SCENE_PENDING = 19;
	public static final int MSG_SCENE_READY = 20;
	public static final int MSG_NETWORK_DISABLED = 21;
	public static final int MSG_NO_SDCARD = 22;
	public static final int MSG_NOT_INSTALLABLE = 23;
	public static final int MSG_SCENE_NOT_EXISTS = 24;
	public static final int MSG_SCENE_INVALID = 25;
	/**
	 * These reuse the values 3 and 2 of MSG_REFRESH_ALL and MSG_REFRESH_ONLINE, so a handler
	 * switching on the code sees the same message for both names.
	 */
	public static final int MSG_UPDATE_LOCAL = 3;
	public static final int MSG_UPDATE_ONLINE = 2;
	/**
	 * 30 * 1000 = 30000 ms. requestOnlineScenes waits this long before requestTimeoutTask runs,
	 * and onSceneAdded cancels it.
	 */
	public static final int REQUEST_TIMEOUT_MS = 30 * 1000;
	private LocalSceneAdapter localAdapter;
	private OnlineSceneAdapter onlineAdapter;
	/**
	 * initViews assigns this field twice, so from then on it refers to the online page's layer.
	 */
	private SceneContentLayer contentLayer;
	private GridView localGrid;
	private GridView onlineGrid;
	private ViewGroup onlineContainer;
	private ViewGroup loadingView;
	private NetworkFailureView networkFailureView;
	private ResultEmptyView emptyView;
	private MyPhoneViewPager viewPager;
	private MyPhoneViewPagerTab viewPagerTab;
	/**
	 * Created on the first showProgress and reused by every later call.
	 */
	ProgressDialog progressDialog;
	SimpleScene currentScene;
	SimpleScene pendingScene;

	/**
	 * Starts as READY and is read only by updateOnlineViewState in this file.
	 */
	OnlineRequestState requestState = OnlineRequestState.READY;
	private boolean onlineRequested = false;
	/**
	 * Set true when a request starts; checkOnlineAvailable then overwrites it with its own check
	 * result. Scroll paging requests a page only while this is false.
	 */
	boolean onlineRequesting = false;
	/**
	 * While true, scrolling to the end of the online grid no longer requests pages.
	 */
	boolean onlineLoadDone = false;
	/**
	 * Passed as the page size, with onlinePageOffset as the page index, to every requestScenes
	 * call; the index moves on by one after each loaded page.
	 */
	private int onlinePageSize = 9;
	/**
	 * Page index sent to requestScenes. onLoadFinished adds one, so after two finished loads the
	 * next request asks for page 2.
	 */
	private int onlinePageOffset = 0;
	/**
	 * The page shown before the current index change. onPageSelectedAction compares against it so
	 * that selecting the page already shown sends no new request.
	 */
	private int currentPage = 0;

	/**
	 * Children indexes of the two layers inside viewPager, recorded as initViews adds them.
	 */
	int localPageIndex = 0;
	int onlinePageIndex = 0;

	/**
	 * When true, the next onIndexChanged runs onPageSelectedAction once and clears it. onCreate
	 * sets it for a non-online start page, and loading or deleting a scene sets it again.
	 */
	boolean pendingInitialPage = false;

	/**
	 * Posted by showProgress 3000 ms after the dialog appears.
	 */
	private Runnable hideProgressTask = new CancelableDialogTask(this);
	private Runnable requestTimeoutTask = new OnlineRequestResetTask(this);

	/**
	 * Each helper is built with this activity. The receivers only take effect between
	 * registerReceivers and unregisterReceivers.
	 */
	private Handler handler = new SceneShopMessageHandler(this);
	private BroadcastReceiver requestedReceiver = new LastPageReceiver(this);
	private BroadcastReceiver downloadStateReceiver = new SceneInstalledReceiver(this);
	private FileFilter apkFileFilter = new AptFileFilter(this);
	private BroadcastReceiver packageReceiver = new PackageChangeReceiver2(this);
	private BroadcastReceiver apkLoadedReceiver = new ApkPackageAddedReceiver(this);

	// 根据在线请求状态切换在线页各视图的显示
	final void updateOnlineViewState() {
		// Every case sets all five views. The grid is visible only in READY, and onlineContainer
		// is hidden only in REQUESTING.
		switch (requestState) {
			case READY:
				loadingView.setVisibility(View.INVISIBLE);
				onlineContainer.setVisibility(View.VISIBLE);
				networkFailureView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.INVISIBLE);
				onlineGrid.setVisibility(View.VISIBLE);
				break;
			case REQUESTING:
				loadingView.setVisibility(View.VISIBLE);
				onlineContainer.setVisibility(View.INVISIBLE);
				networkFailureView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.INVISIBLE);
				onlineGrid.setVisibility(View.INVISIBLE);
				break;
			case FAILURE:
				loadingView.setVisibility(View.INVISIBLE);
				onlineContainer.setVisibility(View.VISIBLE);
				networkFailureView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.INVISIBLE);
				onlineGrid.setVisibility(View.INVISIBLE);
				break;
			case EMPTY:
				loadingView.setVisibility(View.INVISIBLE);
				onlineContainer.setVisibility(View.VISIBLE);
				networkFailureView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.VISIBLE);
				onlineGrid.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
		viewPager.invalidate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903440);

		Intent intent = getIntent();
		// 1 selects the online page. Any other value, including the default 0, defers the online
		// request: 0 sets pendingInitialPage, so initAdapters(false) skips the request until the
		// first page change.
		int pageIndex = intent.getIntExtra("com.nd.hilauncherdev.scene.shop.page", 0);
		if (pageIndex != 1) {
			pendingInitialPage = true;
		}
		initViews(pageIndex);
		registerReceivers();
		// 初始页不是在线页时，等切换到在线页后再请求在线场景
		initAdapters(pendingInitialPage ? false : true);
	}

	/**
	 * Registers four receivers, and unregisterReceivers must undo exactly the same four. Calling
	 * unregisterReceiver for a receiver that is not registered throws IllegalArgumentException.
	 */
	private void registerReceivers() {

		// 注册场景请求广播
		IntentFilter filter = new IntentFilter("com.nd.hilauncherdev.scene.shop.requested");
		registerReceiver(requestedReceiver, filter);

		// 注册场景下载状态广播
		filter = new IntentFilter("com.nd.hilauncherdev.scene.shop.download.state");
		registerReceiver(downloadStateReceiver, filter);

		// 注册应用安装或卸载时响应广播
		filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package added and removed broadcasts carry a package: data URI, so the filter needs this
		// scheme to match them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);

		// 注册场景APK加载广播
		filter = new IntentFilter("com.nd.hilauncherdev.scene.apk_loaded_receiver");
		registerReceiver(apkLoadedReceiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}

	private void unregisterReceivers() {
		unregisterReceiver(requestedReceiver);
		unregisterReceiver(downloadStateReceiver);
		unregisterReceiver(packageReceiver);
		unregisterReceiver(apkLoadedReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 从详细界面返回后，重新加载本地和在线场景
		if (resultCode == 34 && requestCode == 33) {
			sendMessageCode(MSG_REFRESH_LOCAL);
			sendMessageCode(MSG_REFRESH_ONLINE);
			// onlinePageOffset is not reset here, so this asks for the page after the last one
			// loaded.
			requestOnlineScenes();
		}
	}

	/**
	 * Inflates the local layer and then the online layer into viewPager, reusing contentLayer for
	 * both. This is why the failure and empty views, looked up after the second inflation, come
	 * from the online layer.
	 */
	private void initViews(int pageIndex) {
		HeaderView titleView = (HeaderView) findViewById(2131165440);
		titleView.setTitle(getResources().getString(2131297259));
		titleView.setGoBackListener(new FinishClickListener(this));
		viewPager = (MyPhoneViewPager) findViewById(2131166807);

		// init local scene view
		contentLayer = (SceneContentLayer) getLayoutInflater().inflate(2130903439, null);
		localGrid = (GridView) contentLayer.findViewById(2131166805);
		contentLayer.setAppearLayer((ViewGroup) localGrid.getParent());
		localGrid.setOnItemClickListener(this);
		// Only the local grid gets a long-click listener, so online scenes open nothing on a long
		// press.
		localGrid.setOnItemLongClickListener(this);
		localGrid.setOnScrollListener(this);
		viewPager.addView(contentLayer);
		localPageIndex = viewPager.indexOfChild(contentLayer);

		// init online scene view
		contentLayer = (SceneContentLayer) getLayoutInflater().inflate(2130903442, null);
		onlineContainer = (ViewGroup) contentLayer.findViewById(2131166810);
		loadingView = (ViewGroup) contentLayer.findViewById(2131166803);
		onlineGrid = (GridView) contentLayer.findViewById(2131166813);
		contentLayer.setAppearLayer((ViewGroup) onlineGrid.getParent());
		onlineGrid.setOnItemClickListener(this);
		onlineGrid.setOnScrollListener(this);
		viewPager.addView(contentLayer);
		onlinePageIndex = viewPager.indexOfChild(contentLayer);

		viewPager.setOnPageSelectedListenner(this);

		// Setting this activity as the listener routes the failure view's retry to onRefresh,
		// which requests again.
		networkFailureView = (NetworkFailureView) contentLayer.findViewById(2131166811);
		networkFailureView.setListener(this);
		emptyView = (ResultEmptyView) contentLayer.findViewById(2131166812);

		// Must run after both grids are assigned, since it sets columns on each.
		updateColumnCount();
		viewPagerTab = (MyPhoneViewPagerTab) findViewById(2131166806);

		// The two titles follow the order in which the pages were added: local first, then online.
		String tabNames[] = new String[2];
		tabNames[0] = getString(2131297254);
		tabNames[1] = getString(2131297256);
		viewPagerTab.setTabTitles(tabNames);
		viewPagerTab.setViewpager(viewPager);
		viewPager.setTab(viewPagerTab);
		viewPagerTab.setUsedAsSecondTitle();
		// The same index goes to the tab strip and the pager, so both start on the same page.
		viewPagerTab.setInitTab(pageIndex);
		viewPager.setInitTab(pageIndex);
	}

	private void updateColumnCount() {
		// Small-width screens get 2 columns per grid, other screens 3.
		if (ScreenUtil.isSmallWidthScreen()) {
			localGrid.setNumColumns(2);
			onlineGrid.setNumColumns(2);
		} else {
			localGrid.setNumColumns(3);
			onlineGrid.setNumColumns(3);
		}
	}

	private void snapToPage(int page) {
		viewPager.snapToScreen(page);
	}

	private void initAdapters(boolean pullOnline) {
		// The local adapter is filled before it is attached. The online adapter starts empty and
		// only receives data through requestOnlineScenes.
		localAdapter = new LocalSceneAdapter(this);
		localAdapter.refreshLocalScenes();
		localGrid.setAdapter(localAdapter);

		onlineAdapter = new OnlineSceneAdapter(this);
		onlineGrid.setAdapter(onlineAdapter);
		if (pullOnline) {
			requestOnlineScenes();
		}
	}

	final void refreshLocalScenes() {
		localAdapter.refreshLocalScenes();
		localAdapter.notifyDataSetChanged();
	}

	/**
	 * After notifying, picks MSG_SHOW_EMPTY if the adapter has no items and MSG_SHOW_LIST
	 * otherwise. It does nothing before initAdapters has run.
	 */
	final void refreshOnlineScenes() {
		if (onlineAdapter != null) {
			onlineAdapter.notifyDataSetChanged();
			if (onlineAdapter.isEmpty()) {
				sendMessageCode(MSG_SHOW_EMPTY);
			} else {
				sendMessageCode(MSG_SHOW_LIST);
			}
		}
	}

	final void onScenesChanged(final String sceneId, final String themeId, final String packageName) {
		// The three arguments are ignored; any change refreshes both lists.
		sendMessageCode(MSG_REFRESH_LOCAL);
		sendMessageCode(MSG_REFRESH_ONLINE);
	}

	public Dialog createSceneMenu(View source, SimpleScene scene) {
		// The menu is chosen in three steps: the plain menu, the preview menu when hasPreview is
		// set, then the default-scene menu whenever sceneId is "-1". For example, a "-1" scene
		// with a preview still gets 2131361802.
		int menuId = 2131361799;
		if (scene.hasPreview) {
			menuId = 2131361800;
		}
		if ("-1".equals(scene.sceneId)) {
			menuId = 2131361802;
		}
		// The listener tells the menus apart by the not-in-use scene menu ids, not by the item arrays.
		int dialogId = "-1".equals(scene.sceneId) ? R.id.scene_manager_default_scene_not_welcome : R.id.scene_manager_normal_scene_not_welcome;
		return new AlertDialog.Builder(this)
			.setItems(menuId, new DefaultSceneDialogListener(this, dialogId, scene))
			.create();
	}

	final void showScenePreview(SimpleScene scene) {
		// For an APT scene, previews.get(i) looks up by key, so the list holds keys 0 to size-1.
		// With size 3 it holds keys 0, 1 and 2, and a key missing from that range adds null.
		if (scene.installType == SimpleScene.InstallType.APT) {
			if (scene.previews != null && scene.previews.size() > 0) {
				ArrayList previews = new ArrayList();
				for (int i = 0; i < scene.previews.size(); i++) {
					previews.add(scene.previews.get(i));
				}

				Intent i = new Intent(this, ScenePreviewActivity.class);
				i.putExtra("scene_preview_type", 1);
				i.putExtra("scene_theme_id", scene.themeId);
				i.putStringArrayListExtra("scene_preview_path", previews);
				i.putExtra("installType", scene.installType);
				startActivity(i);
			}
		} else if (scene.installType == SimpleScene.InstallType.APK) {
			// 打开预览界面
			ArrayList<String> previewNames = new ArrayList<String>();
			try {
				String fmt = SimpleScene.PREVIEW_NAME_FORMAT;
				for (int k = 0; k < SimpleScene.PREVIEW_COUNT; k++) {
					String fileName = String.format(fmt, k);
					previewNames.add(fileName);
				}
				if (previewNames.size() > 0) {
					Intent i = new Intent(this, ScenePreviewActivity.class);
					i.putExtra("scene_preview_type", 1);
					i.putExtra("scene_theme_id", scene.themeId);
					i.putExtra("installType", scene.installType);
					i.putStringArrayListExtra("extra_preview_pic_name_list", previewNames);
					i.putExtra("extra_package_name", scene.packageName);
					startActivity(i);
				}
			} catch (Exception e) {
				Log.w(TAG, "get preview resource id failed!" + e.getMessage());
			}
		}
	}

	final void applyScene(SimpleScene scene) {
		// A null scene does nothing at all. Otherwise the analytics event is sent whether or not a
		// load starts.
		if (scene != null) {
			if (SceneManager.getInstance(getApplicationContext()).getCurrentSceneId()
				.equals(scene.sceneId)) {
				// 无需重复加载
				ToastUtil.showShortToast(getApplicationContext(), 2131297239);
			} else {
				// This activity is the callback, so the result comes back through
				// onSceneLoadStart, onSceneLoaded or onSceneLoadError.
				SceneOperator.getInstance().loadSceneWithCallback(scene, this);
			}
			HiAnalytics.submitEvent(this, 61701801, "1");
		}
	}

	@Override
	public void onSceneFetchStart(SimpleScene scene) {
		sendMessageCode(MSG_SCENE_SELECTED);
	}

	@Override
	public void onSceneFetchEnd(SimpleScene scene) {
		// Marks the scene as in use in the shared model before the local refresh is posted, so the
		// refreshed list shows it.
		SimpleSceneDataModel.getInstance().selectLocalScene(scene.sceneId);
		sendMessageCode(MSG_HIDE_PROGRESS);
		sendMessageCode(MSG_REFRESH_LOCAL);
	}

	@Override
	public void onSceneError(SimpleScene scene, SceneStateEnum error) {
		sendMessageCode(MSG_HIDE_PROGRESS);
		// Error values without a case only hide the progress dialog.
		switch (error) {
			case FAILED:
				sendMessageCode(MSG_SHOW_FAILURE);
				break;
			case ERROR_NO_SDCARD:
				sendMessageCode(MSG_NO_SDCARD);
				break;
			case ERROR_SCENE_INVALID:
				sendMessageCode(MSG_SCENE_INVALID);
				break;
			case ERROR_SCENE_NOT_EXITS:
				sendMessageCode(MSG_SCENE_NOT_EXISTS);
				break;
		}
	}

	@Override
	public void onSceneCancelled(SimpleScene scene) {
	}

	final void installScene(SimpleScene scene) {
		// 设备条件不满足且未安装对应应用包时，无法安装
		if (!DeviceUtils.isSdkSupported()
			&& !PackageUtils.isPackageInstalled(getApplicationContext(), scene.packageName)) {
			sendMessageCode(MSG_NOT_INSTALLABLE);
			return;
		}
		SceneOperator so = SceneOperator.getInstance();
		// This activity is passed as the listener for the delete callbacks below.
		so.showRemoveDialog(this, scene, this);
	}

	@Override
	public void onSceneDeleteStart(SimpleScene scene) {
		sendMessageCode(MSG_SCENE_CLICKED);
	}

	@Override
	public void onSceneDeleted(SimpleScene scene) {
		sendMessageCode(MSG_HIDE_PROGRESS);
		sendMessageCode(MSG_REFRESH_LOCAL);
		// Makes the next page change rerun onPageSelectedAction, which refreshes the local page or
		// requests the online one.
		pendingInitialPage = true;
	}

	@Override
	public void onSceneDeleteFailed(SimpleScene scene) {
		sendMessageCode(MSG_HIDE_PROGRESS);
	}

	@Override
	public void onSceneLoadStart(SceneData data) {
		sendMessageCode(MSG_DOWNLOAD_STARTED);
	}

	@Override
	public void onSceneLoaded(SceneData data) {
		sendMessageCode(MSG_HIDE_PROGRESS);
		sendMessageCode(MSG_REFRESH_LOCAL);
		pendingInitialPage = true;
	}

	@Override
	public void onSceneLoadError(SceneData data, SceneOperator.SceneOperationException e) {
		sendMessageCode(MSG_HIDE_PROGRESS);
		// Values other than OTHER and NO_SDCAR only hide the progress dialog.
		switch (e) {
			case OTHER:
				sendMessageCode(MSG_SHOW_FAILURE);
				break;
			case NO_SDCAR:
				sendMessageCode(MSG_NO_SDCARD);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == localGrid) {
			Dialog dialog = createSceneMenu(view, localAdapter.getScene(position));
			if (dialog != null) {
				dialog.show();
			}
		}
		if (parent == onlineGrid) {
			if (DeviceUtils.isNetworkAvailable(this)) {
				Intent mainIntent = new Intent();
				SimpleScene scene = onlineAdapter.getScene(position);
				mainIntent.putExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId", scene.sceneId);
				mainIntent.putExtra("com.nd.hilauncherdev.scene.shop.detail.resId", scene.resId);
				mainIntent.setClass(SceneShopMainActivity.this, SceneShopDetailActivity.class);
				// The request code 33 is the one onActivityResult checks for.
				startActivityForResult(mainIntent, 33);
			} else {
				sendMessageCode(MSG_NETWORK_DISABLED);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == localGrid) {
			Dialog dialog = createSceneMenu(view, localAdapter.getScene(position));
			if (dialog != null) {
				dialog.show();
			}
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view == localGrid) {

		} else if (view == onlineGrid) {
			SceneLog.logInfo(TAG, "OnlineGridView : onScroll");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view == localGrid) {

		} else if (view == onlineGrid) {
			SceneLog.logInfo(TAG, "OnlineGridView : onScrollStateChanged : scrollState-->" +
				scrollState);
			// 是否已全部载入
			if (!onlineRequesting && !onlineLoadDone) {
				// 是否滚动到列表最后
				if (view.getLastVisiblePosition() == (onlineAdapter.getCount() - 1)) {
					requestOnlineScenes();
				}
			}
		}
	}

	private boolean checkOnlineAvailable() {
		// The result is stored in onlineRequesting, so a failed check leaves it false and lets a
		// later scroll try again.
		onlineRequesting = SceneOperator.getInstance().isSdCardAvailable();
		if (!onlineRequesting) {
			sendMessageCode(MSG_NETWORK_UNAVAILABLE);
		}
		return onlineRequesting;

	}

	/**
	 * Runs: show loading, mark requesting, check availability, restart the timeout, then ask for
	 * page onlinePageOffset of size onlinePageSize.
	 */
	private void requestOnlineScenes() {
		sendMessageCode(MSG_SHOW_LOADING);
		onlineRequesting = true;
		if (checkOnlineAvailable()) {
			// Removing before posting keeps a single timeout pending, so repeated requests restart
			// the 30-second wait.
			handler.removeCallbacks(requestTimeoutTask);
			handler.postDelayed(requestTimeoutTask, REQUEST_TIMEOUT_MS);
			OnlineSceneRequester osr = OnlineSceneRequester.getInstance();
			osr.requestScenes(this, onlinePageOffset, onlinePageSize);
			if (!onlineRequested) {
				onlineRequested = true;
			}
			SceneLog.logInfo(TAG, "OnlineSceneQueuester");
		} else {
			sendMessageCode(MSG_NETWORK_UNAVAILABLE);
			sendMessageCode(MSG_NETWORK_DISABLED);
		}
	}

	@Override
	public void onLoadStarted() {
		// Clears the pending scenes so each load collects only the scenes it adds.
		SimpleSceneDataModel.getInstance().clearPendingScenes();
	}

	@Override
	public void onSceneAdded(String id) {
		// The first scene that arrives cancels the request timeout.
		handler.removeCallbacks(requestTimeoutTask);
		// 从在线场景列表中找出新增的场景
		SimpleScene scene = SimpleSceneDataModel.getInstance().findOnlineScene(id);
		SimpleSceneDataModel.getInstance().addPendingScene(scene);
	}

	@Override
	public void onLoadFinished() {
		// Only a finished load advances the page; onLoadFailed leaves the offset alone, so a retry
		// asks for the same page.
		onlinePageOffset++;
		sendMessageCode(MSG_REFRESH_ONLINE);
	}

	@Override
	public void onLoadFailed() {
		sendMessageCode(MSG_NETWORK_UNAVAILABLE);
	}

	final void sendMessageCode(int code) {
		// Messages carry only the code and are handled in the order they are posted.
		handler.sendMessage(handler.obtainMessage(code));
	}

	final void showProgress(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
		}
		progressDialog.setMessage(message);
		// The dialog cannot be dismissed by the user, so it closes only through hideProgress or
		// the 3000 ms task. That task is removed and posted again on every call.
		progressDialog.setCancelable(false);
		progressDialog.show();
		handler.removeCallbacks(hideProgressTask);
		handler.postDelayed(hideProgressTask, 3000);
	}

	final void hideProgress() {
		// Does nothing if showProgress was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	final void showToast(int resId) {
		ToastUtil.showToast(this, resId);
	}

	final void showToast(String message) {
		ToastUtil.showToast(this, message);
	}

	/**
	 * The scene menu of a scene that the list does not show, for messages 19 and 20.
	 */
	final void showDefaultSceneDialog(SimpleScene scene) {
		// No source view is passed, since the scene has no grid cell.
		createSceneMenu(null, scene).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On any page other than 0 the menu key is consumed, so the options menu opens only from
		// the first page.
		if (keyCode == KeyEvent.KEYCODE_MENU && viewPager.getCurrentScreen() != 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is matched in onOptionsItemSelected, which shows dialog 0.
		menu.add(0, 1, 0, getResources().getString(2131297202));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				showDialog(0);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		String title = getResources().getString(2131297248);
		Dialog dialog = null;
		switch (id) {
			case 0:
				// Opens a file browser rooted at external storage, filtered by apkFileFilter.
				dialog = new FileBrowserDialog(this, title, Environment.getExternalStorageDirectory().toString(),
					apkFileFilter);
				break;
			default:
				dialog = super.onCreateDialog(id, null);
				break;
		}
		return dialog;
	}

	@Override
	public Object onClickFile(View v, Object file) {
		String filePath = file.toString();
		// Loads the chosen path asynchronously with this activity as the load callback. The null
		// return carries no value.
		SceneOperator.getInstance().loadSceneAsync(filePath, this);
		return null;
	}

	@Override
	public void onRefresh() {
		requestOnlineScenes();
	}

	@Override
	public void onIndexChanged(int index) {
		// Example: pending is set, currentPage is 0 and index is 1, so online scenes are
		// requested. currentPage becomes 1 only afterwards, which is why the comparison in
		// onPageSelectedAction sees the previous page.
		if (pendingInitialPage) {
			onPageSelectedAction(index);
			pendingInitialPage = false;
		}
		currentPage = index;
	}

	private void onPageSelectedAction(int index) {
		switch (index) {
			case 0:
				SceneLog.logInfo(TAG, " select page on Local Scene");
				sendMessageCode(MSG_REFRESH_LOCAL);
				break;
			case 1:
				SceneLog.logInfo(TAG, " select page on Online Scene");
				if (currentPage != index) {
					requestOnlineScenes();
				}
				break;
		}
	}
}
