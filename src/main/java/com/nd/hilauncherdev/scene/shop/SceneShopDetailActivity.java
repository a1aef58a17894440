/*
 * Shows the detail page of one online scene: it fetches the scene's name, description and preview
 * list in the background, then switches between a ready, a downloading and a completed panel.
 * onCreate finds the views, reads the scene and resource IDs from the intent and starts the fetch;
 * onDataReady looks up the neighbouring scenes and posts MSG_SCENE_READY. The SceneCallback and
 * SceneActionListener methods here only post message codes through sendUiMessage, and the handler
 * turns those codes into view changes. The field scene is the working copy on screen, and
 * parseSceneDetail copies its text and previews into the matching SimpleSceneDataModel entry.
 * Every exit goes through finishWithResult, which sets result 34 only after an install was
 * recorded.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.util.ArrayList;

/**
 * 场景商店详细页
 * 
 */
public class SceneShopDetailActivity extends Activity implements
		View.OnClickListener, SceneCallback, SceneActionListener {
	public static final String TAG = "SceneShopDetailActivity";

	/**
	 * Message codes posted through sendUiMessage and read by ActivityHandler; the values jump from
	 * 9 to 16 but must stay distinct, because the handler tells events apart only by this number.
	 */
	public static final int MSG_SCENE_READY = 1;
	public static final int MSG_DOWNLOAD_START = 2;
	public static final int MSG_DOWNLOAD_PAUSED = 3;
	public static final int MSG_REFRESH = 4;
	public static final int MSG_INSTALL_DONE = 5;
	public static final int MSG_NETWORK_ERROR = 6;
	public static final int MSG_NO_SDCARD = 7;
	public static final int MSG_SCENE_EXISTS = 8;
	public static final int MSG_NO_NETWORK_WARNING = 9;
	public static final int MSG_FAILED = 16;
	public static final int MSG_NOT_EXISTS = 17;
	public static final int MSG_INVALID = 18;

	/**
	 * Working copy bound to the screen; parseSceneDetail overwrites its name, description and
	 * previews in place, so the same object is reused when the user steps to the previous or next
	 * scene.
	 */
	SimpleScene scene = new SimpleScene();
	/**
	 * Stays "-1" until refreshDownloadState or onDownloadComplete marks a scene completed;
	 * applyScene and installScene act on this value, not on scene.sceneId.
	 */
	private String currentSceneId = "-1";

	private TextView titleText;
	private View backButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ViewGroup loadingView; // 数据加载显示布局
	private ViewGroup contentView; // 数据显示布局
	private Gallery gallery;
	IndicatorView indicator;
	private TextView descText;

	private ViewGroup readyLayout; // 准备布局
	private Button downloadButton; // 下载按钮
	private View downloadingLayout; // 下载布局
	private ProgressBar progressBar; // 进度条
	private TextView statusText; // 状态文本
	private TextView progressText; // 进度文本，如：xx%
	private ImageButton pauseButton; // 暂停按钮
	private ImageButton cancelButton; // 取消按钮
	private ViewGroup completedLayout; // 完成布局
	private ImageButton applyButton; // 返回并应用按钮
	private Button useButton; // 使用按钮

	/**
	 * Holds this activity; registered in registerReceivers and released in unregisterReceivers, so
	 * it gets no broadcasts after onDestroy.
	 */
	private SceneDownloadReceiver downloadStateReceiver = new SceneDownloadReceiver(this);

	/**
	 * Lets refreshDownloadState swap the loading view for the content view only once per scene;
	 * resetViews clears it so the next scene swaps again.
	 */
	private boolean layoutShown = false;// 界面是否已经显示
	/**
	 * While true, updateProgress stores incoming progress but leaves the views alone; togglePause,
	 * showPausedState, startDownload and cancelDownload all change it.
	 */
	private boolean isPaused = false;// 是否处于暂停状态
	/**
	 * Set by onSceneDeleted and by an APT onDownloadComplete; finishWithResult reads it to decide
	 * whether to set result 34.
	 */
	boolean sceneInstalled = false;// 是否已经安装
	String lastSceneId = "";
	/**
	 * updateProgress draws only values greater than this; at -1 every progress of 0 or more
	 * passes.
	 */
	private int lastProgress = -1;

	ProgressDialog progressDialog;
	/**
	 * Each pair holds (sceneId, resId) as raw objects, so callers cast both parts to String; if a
	 * lookup in loadAdjacentScenes returns null the pair from the previous scene is kept.
	 */
	private Pair prevScenePair; // 上一个场景的ID
	private Pair nextScenePair; // 下一个场景的ID
	/**
	 * When true, bindScene hides the previous and next buttons; resetViews sets it back to false.
	 */
	private boolean singleDetail = false; // 标识这个activity是否是从单个活动详细页点击进入

	/**
	 * Posted 3000 ms after showProgressDialog so the dialog closes on its own.
	 */
	private Runnable dismissDialogTask = new DismissDialogTask(this);

	/**
	 * 处理场景下载、安装相关事件
	 */
	private Handler handler = new ActivityHandler(this);

	private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
	
	private BroadcastReceiver sceneLoadedReceiver = new SceneLoadedReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// hide title
		// requestWindowFeature must run before setContentView, or Android throws. initViews then
		// has to finish before bindIntentData, because the fetch path can close the activity or
		// post messages whose handling touches these views.
		setContentView(2130903443);

		// 初始化View
		initViews();
		// 处理意图中携带的数据
		bindIntentData();
		// 注册广播接收器
		registerReceivers();
		
		SceneOperator.getInstance().init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁广播接收器
		unregisterReceivers();
	}

	/**
	 * 注册广播接收器
	 */
	private void registerReceivers() {
		// 注册下载广播接收器
		IntentFilter intentFilter = new IntentFilter(
				"com.nd.hilauncherdev.scene.shop.download.state");
		// The receiver for download-state broadcasts is registered first.
		registerReceiver(downloadStateReceiver, intentFilter);
		// 添加安装和卸载的指定
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED arrive with a package: data URI, so
		// without this scheme the filter would match neither broadcast.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		// 场景加载广播接收器
		IntentFilter intentFilter2 = new IntentFilter(
				"com.nd.hilauncherdev.scene.apk_loaded_receiver");
		registerReceiver(sceneLoadedReceiver, intentFilter2);
	}

	/**
	 * 销毁广播接收器
	 */
	private void unregisterReceivers() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; onCreate registers all three, so these calls pair up once onCreate has
		// completed.
		unregisterReceiver(downloadStateReceiver);
		unregisterReceiver(packageReceiver);
		unregisterReceiver(sceneLoadedReceiver);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.sceneDetailTitleText);
		backButton = findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		prevButton = (ImageButton) findViewById(R.id.prevButton);
		prevButton.setOnClickListener(this);

		nextButton = (ImageButton) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);

		loadingView = (ViewGroup) findViewById(R.id.loadingView);
		contentView = (ViewGroup) findViewById(R.id.contentView);

		indicator = (IndicatorView) findViewById(R.id.gallery_indicator);
		TextView descLabel = (TextView) findViewById(R.id.sceneDescLabelText);

		descLabel
				.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
		descLabel.getPaint().setFakeBoldText(true);
		descText = (TextView) findViewById(R.id.sceneDescText);

		readyLayout = (ViewGroup) findViewById(R.id.readyLayout);
		downloadButton = (Button) findViewById(R.id.downloadButton);
		downloadButton.setOnClickListener(this);

		downloadingLayout = (ViewGroup) findViewById(R.id.downloadingLayout);
		progressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
		statusText = (TextView) findViewById(R.id.downloadStatusText);
		progressText = (TextView) findViewById(R.id.downloadProgressText);
		pauseButton = (ImageButton) findViewById(R.id.pauseButton);
		pauseButton.setOnClickListener(this);
		cancelButton = (ImageButton) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);

		completedLayout = (ViewGroup) findViewById(R.id.completedLayout);
		applyButton = (ImageButton) findViewById(R.id.applyButton);
		applyButton.setOnClickListener(this);
		useButton = (Button) findViewById(R.id.useButton);
		useButton.setOnClickListener(this);

		gallery = (Gallery) findViewById(R.id.gallery);
		// Gallery selection and click handling are delegated to separate listener objects that
		// hold this activity.
		gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		gallery.setOnItemClickListener(new GalleryClickListener(this));
	}

	/**
	 * 重置View属性
	 */
	private void resetViews() {
		// Returns the page to its loading state before another scene is fetched: it clears all
		// three flags, re-enables pause and cancel after showInstalling, and shows the ready panel
		// behind the loading view.
		layoutShown = false;
		isPaused = false;
		singleDetail = false;
		pauseButton.setClickable(true);
		cancelButton.setClickable(true);
		titleText.setText(getResources().getString(2131297231));

		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		showReadyLayout();
	}

	/**
	 * 显示进度提示框
	 * 
	 * @param text
	 */
	private void showProgressDialog(String text) {
		// The dialog is created once and reused. Its pending dismiss is removed before a new one
		// is posted, so every call restarts the 3000 ms timer; calls at 0 s and 2 s close the
		// dialog at 5 s, not 3 s.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("");
		}
		progressDialog.setMessage(text);
		progressDialog.setCancelable(false);
		progressDialog.show();
		handler.removeCallbacks(dismissDialogTask);
		handler.postDelayed(dismissDialogTask, 3000);
	}

	/**
	 * 显示吐司
	 * 
	 * @param resId
	 */
	final void showToast(int resId) {
		ToastUtil.showToast(this, resId);
	}

	/**
	 * Shows the wait dialog with this message; MSG_REFRESH dismisses it.
	 */
	final void showInfo(String message) {
		// Builds a fresh dialog and stores it in progressDialog, so a later showProgressDialog
		// reuses this one instead of creating another.
		progressDialog = ProgressDialog.show(this, "", message);
	}

	/**
	 * 单个详细查看预览图集
	 * 
	 * @param aScene
	 * @param position
	 */
	public void openPreview(SimpleScene aScene, int position) {
		// Reads previews by key 0..size-1, which matches the sequential keys written by
		// parseSceneDetail. An empty array opens nothing. The position tells ScenePreviewActivity
		// which image to show first.
		SparseArray array = aScene.previews;
		if (array.size() > 0) {
			ArrayList<String> previewPathList = new ArrayList<String>();
			for (int i = 0; i < array.size(); i++) {
				String url = (String) array.get(i);
				previewPathList.add(url);
			}
			Intent intent = new Intent(this, ScenePreviewActivity.class);
			intent.putExtra(
					"scene_preview_type",
					2);
			intent.putStringArrayListExtra(
					"scene_preview_path",
					previewPathList);
			intent.putExtra(
					"scene_preview_current_screen",
					position);
			startActivity(intent);
		}
	}

	/**
	 * 发送UI消息
	 * 
	 * @param msgId
	 *            消息ID
	 */
	private void sendUiMessage(int msgId) {
		handler.sendMessage(handler.obtainMessage(msgId));
	}

	/**
	 * 意图数据绑定
	 */
	private void bindIntentData() {
		// With no intent nothing is fetched, and the page stays on the loading view.
		Intent intent = getIntent();
		if (intent != null) {
			String sceneId = intent
					.getStringExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId");
			String resId = intent
					.getStringExtra("com.nd.hilauncherdev.scene.shop.detail.resId");

			singleDetail = intent.getBooleanExtra(
					"detail_single", false);

			SceneLog.logInfo(TAG, "bindData :: sceneId-->" + sceneId
					+ ", resId-->" + resId);

			// 检查sceneId和resId的合法性
			if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(resId)) {
				fetchScene(sceneId, resId);
			} else {
				finishWithResult();
			}
		}
	}

	/**
	 * 参数合法时获取场景详细数据，参数不合法时不做处理
	 * 
	 * @param sceneId
	 *            场景ID
	 * @param resId
	 *            场景资源ID
	 */
	private void fetchSceneIfValid(String sceneId, String resId) {
		// 检查参数的合法性
		if (!TextUtils.isEmpty(sceneId) && !TextUtils.isEmpty(resId)) {
			fetchScene(sceneId, resId);
		}
	}

	/**
	 * 查询上一个场景和下一个场景并保存它们的ID
	 */
	private void loadAdjacentScenes() {
		// Wraps around the online list. If the neighbour lookup returns null, the previous scene
		// falls back to the last one and the next to the first. With three scenes and the current
		// one at index 2, next asks for index 3 and, on null, uses index 0. A scene missing from
		// the list gets last and first as its neighbours.
		String sceneId = scene.sceneId;
		// 上一个场景
		SimpleScene lastScene = findSceneByOffset(sceneId, -1);
		if (lastScene == null) {
			lastScene = getLastScene();
		}
		if (lastScene != null) {
			prevScenePair = new Pair(lastScene.sceneId, lastScene.resId);
		}

		// 下一个场景
		SimpleScene nextScene = findSceneByOffset(sceneId, 1);
		if (nextScene == null) {
			nextScene = getFirstScene();
		}
		if (nextScene != null) {
			nextScenePair = new Pair(nextScene.sceneId, nextScene.resId);
		}
	}

	/**
	 * 根据相对于指定场景ID偏移量查找场景
	 * 
	 * @param sceneId
	 *            场景ID
	 * @param offset
	 *            偏移量
	 * @return 找到返回查找的场景，否则返回null
	 */
	private SimpleScene findSceneByOffset(String sceneId, int offset) {
		// -1 from onlineIndexOf means the scene is not in the online list; the offset is only
		// applied to a real index.
		int position = SimpleSceneDataModel.getInstance().onlineIndexOf(sceneId);
		if (position == -1) {
			return null;
		} else {
			return SimpleSceneDataModel.getInstance().onlineSceneAt(position + offset);
		}
	}

	/**
	 * 获取列表的第一个场景详情信息
	 * 
	 * @return
	 */
	private SimpleScene getFirstScene() {
		int length = SimpleSceneDataModel.getInstance().onlineSceneCount();
		// An empty list returns null, so loadAdjacentScenes keeps the old pair.
		if (length <= 0) {
			return null;
		}
		return SimpleSceneDataModel.getInstance().onlineSceneAt(0);
	}

	/**
	 * 获取列表的最后一个场景详情信息
	 * 
	 * @return
	 */
	private SimpleScene getLastScene() {
		int length = SimpleSceneDataModel.getInstance().onlineSceneCount();
		// Same empty-list rule as getFirstScene; for a list of five scenes this returns index 4.
		if (length <= 0) {
			return null;
		}
		return SimpleSceneDataModel.getInstance().onlineSceneAt(length - 1);
	}

	/**
	 * 判断当前网络是否可用。
	 * 
	 * @return true - 网络可用。false - 网络不可用。
	 */
	private boolean checkNetwork() {
		// Besides returning false, it posts MSG_NETWORK_ERROR, so callers don't need to report the
		// failure themselves.
		boolean available = true;
		if (!DeviceUtils.isNetworkAvailable(this)) {
			sendUiMessage(MSG_NETWORK_ERROR);
			available = false;
		}
		return available;
	}

	/**
	 * 请求网络获取场景数据，请求服务器返回场景描述信息
	 * 
	 * @param sceneId
	 * @param resId
	 */
	private void fetchScene(String sceneId, String resId) {
		// 检查参数的合法性
		if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(resId)
				|| !checkNetwork()) {
			finishWithResult();
			return;
		}
		// 异步加载
		ThreadUtil2.execute(new SceneFetchTask(this, sceneId, resId));
	}

	/**
	 * 数据绑定
	 */
	final void bindScene(SimpleScene aScene) {
		// The title is taken from the field scene, while the description and previews come from
		// the argument. The page indicator gets its total from the adapter so both show the same
		// number of pages.
		titleText.setText(scene.name);
		descText.setText(aScene.description);
		if (singleDetail) {
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		SceneGalleryAdapter adapter = new SceneGalleryAdapter(this, aScene.previews);
		gallery.setAdapter(adapter);
		indicator.setTotalNumber(adapter.getCount());

		refreshDownloadState();
	}

	/**
	 * 刷新下载状态
	 */
	final void refreshDownloadState() {
		// Chooses the panel. An installed scene goes straight to completed. Otherwise the model
		// entry decides: no entry closes the page, an entry never downloaded shows ready, and a
		// downloaded entry follows its state. COMPLETED splits by install type: APT shows progress
		// 100, which renders as installing, while APK resets the model entry and shows ready. Any
		// other state leaves the panel as it is.
		if (SimpleSceneDataModel.getInstance().isSceneInstalled(scene.sceneId)) {
			scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
			currentSceneId = scene.sceneId;
			showCompletedLayout();
		} else {
			SimpleScene task = SimpleSceneDataModel.getInstance().findOnlineScene(scene.sceneId);
			if (task != null) {
				if (task.downloaded) {
					final int progress = task.downloadProgress;
					switch (task.downloadState) {
					case DOWNLOADING:
						scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING;
						showProgress(progress);
						break;
					case PAUSE:
						scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
						showPausedState(progress, true);
						break;
					case COMPLETED:
						if (scene.installType == SimpleScene.InstallType.APT) {
							scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
							currentSceneId = scene.sceneId;
							showProgress(100);
						} else if (scene.installType == SimpleScene.InstallType.APK) {
							SimpleSceneDataModel.getInstance().resetScene(scene.sceneId);
							showReadyLayout();
						}
						break;
					}
				} else {
					showReadyLayout();
				}
			} else {
				finishWithResult();
			}
		}

		// Runs after whichever branch was taken, so the content view appears once per scene even
		// when the panel did not change.
		if (!layoutShown) {
			loadingView.setVisibility(View.INVISIBLE);
			contentView.setVisibility(View.VISIBLE);
			layoutShown = true;
		}
	}

	@Override
	public void onClick(View v) {
		// The checks are independent ifs, but a click comes from one view, so it matches at most
		// one branch.
		if (v == backButton) {
			finishWithResult();
		}
		if (v == prevButton) {
			showPreviousScene();
		}
		if (v == nextButton) {
			showNextScene();
		}
		if (v == downloadButton) {
			startDownload();
		}
		if (v == pauseButton) {
			togglePause();
		}
		if (v == cancelButton) {
			cancelDownload();
		}
		if (v == applyButton) {
			installScene();
		}
		if (v == useButton) {
			applyScene();
		}
	}

	/**
	 * 显示上一个场景
	 */
	private void showPreviousScene() {
		// resetViews runs first so the loading view covers the old content while the fetch runs;
		// with no stored pair the page stays in that loading state.
		resetViews();
		if (prevScenePair != null) {
			fetchSceneIfValid((String) prevScenePair.first,
					(String) prevScenePair.second);
		}
	}

	/**
	 * 显示下一个场景
	 */
	private void showNextScene() {
		resetViews();
		if (nextScenePair != null) {
			fetchSceneIfValid((String) nextScenePair.first,
					(String) nextScenePair.second);
		}
	}

	/**
	 * 开始下载
	 */
	private void startDownload() {
		// The download is started on the model's entry, not on the working copy; if the scene is
		// not in the model, nothing happens and no text changes.
		SimpleScene download = SimpleSceneDataModel.getInstance().findOnlineScene(scene.sceneId);
		if (download != null) {
			statusText.setText(getResources().getString(
					2131297258));
			progressText.setText(getResources().getString(
					2131297245));
			isPaused = false;
			scene.downloaded = true;
			OnlineSceneDownloader.getInstance().startDownload(download);
		}
	}

	/**
	 * 暂停或开始下载
	 */
	private void togglePause() {
		// The paused look is applied only when pauseDownload returns true; -1 keeps the bar where
		// it is and false keeps the current panel.
		if (!isPaused) {
			if (OnlineSceneDownloader.getInstance().pauseDownload(scene)) {
				showPausedState(-1, false);
			}
		} else {
			// Resuming reuses startDownload, then sets the running button image and clears
			// isPaused so updateProgress draws again.
			startDownload();
			statusText.setText(getResources().getString(
					2131297258));
			progressText.setText(getResources().getString(
					2131297245));
			pauseButton.setBackgroundDrawable(getResources().getDrawable(
					2130839176));
			isPaused = false;
		}
	}

	/**
	 * 显示暂停状态
	 */
	private void showPausedState(final int progress, boolean showLayout) {
		statusText.setText(getResources().getString(
				2131297257));
		progressText.setText("");
		// A negative progress, as sent by togglePause, leaves the bar unchanged;
		// refreshDownloadState passes the stored progress and asks for the downloading panel.
		if (progress >= 0) {
			progressBar.setProgress(progress);
		}
		pauseButton.setBackgroundDrawable(getResources().getDrawable(
				2130839175));
		scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
		isPaused = true;
		if (showLayout) {
			showDownloadingLayout();
		}
	}

	/**
	 * 取消下载
	 */
	private void cancelDownload() {
		// The panel changes only when the downloader call returns true; it then goes back to ready
		// with the bar at 0. isPaused stays true, so progress arriving later is not drawn until
		// startDownload clears it.
		if (OnlineSceneDownloader.getInstance().resumeDownload(scene)) {
			isPaused = true;
			statusText.setText(getResources().getString(
					2131297258));
			progressText.setText(getResources().getString(
					2131297245));
			progressBar.setProgress(0);
			scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
			showReadyLayout();
		}
	}

	/**
	 * 应用场景
	 */
	private void applyScene() {
		// Compares the launcher's active scene with currentSceneId: the same ID only shows a
		// toast, any other ID is loaded with this activity as listener. The analytics event is
		// sent in both cases.
		String lastSceneId = SceneManager.getInstance(getApplicationContext())
				.getCurrentSceneId();
		if (lastSceneId.equals(currentSceneId)) {// 如果应用的是当前的场景
			ToastUtil.showAppToast(getApplicationContext(),
					2131297239);
		} else {// 应用其他场景
			SceneOperator.getInstance().loadSceneById(currentSceneId, this);
		}

		HiAnalytics.submitEvent(this,
				61701801, "2");
	}

	/**
	 * 开始下载或更新
	 */
	@Override
	public void onSceneFetchStart(SimpleScene task) {
		// Only queues a message, so this callback changes no views itself.
		this.sendUiMessage(MSG_DOWNLOAD_START);
	}

	@Override
	public void onSceneCancelled(SimpleScene task) {
	}

	/**
	 * 结束下载或更新
	 */
	@Override
	public void onSceneFetchEnd(SimpleScene task) {
		this.sendUiMessage(MSG_REFRESH);
	}

	/**
	 * 下载和安装出错回调
	 */
	@Override
	public void onSceneError(SimpleScene task, SceneStateEnum code) {
		// MSG_REFRESH always goes first; codes outside the four listed cases produce only that
		// refresh.
		this.sendUiMessage(MSG_REFRESH);
		switch (code) {
		case ERROR_NO_SDCARD:
			this.sendUiMessage(MSG_NO_SDCARD);
			break;
		case ERROR_SCENE_INVALID:
			this.sendUiMessage(MSG_INVALID);
			break;
		case ERROR_SCENE_NOT_EXITS:
			this.sendUiMessage(MSG_NOT_EXISTS);
			break;
		case FAILED:
			this.sendUiMessage(MSG_FAILED);
			break;
		}
	}

	/**
	 * 安装场景
	 */
	private void installScene() {
		// When the scene is already current only MSG_SCENE_EXISTS is posted. Otherwise, with no SD
		// card and the package not installed, a warning is queued, and the dialog is still shown
		// either way.
		if (SceneOperator.getInstance().isCurrentScene(currentSceneId)) {
			// 场景已经安装
			this.sendUiMessage(MSG_SCENE_EXISTS);
		} else {
			if (!DeviceUtils.hasSdCard()
					&& !PackageUtils.isAppInstalled(getApplicationContext(), scene.packageName)) {
				// 无SD卡时给出提示
				this.sendUiMessage(MSG_NO_NETWORK_WARNING);
			}
			SceneOperator.getInstance().showRemoveDialog(this, scene, this);
		}
	}

	/**
	 * 下载暂停回调
	 */
	@Override
	public void onSceneDeleteStart(SimpleScene task) {
		// Posts MSG_DOWNLOAD_PAUSED and leaves the rest to the handler.
		this.sendUiMessage(MSG_DOWNLOAD_PAUSED);
	}

	/**
	 * 场景安装回调
	 */
	@Override
	public void onSceneDeleted(SimpleScene scene) {
		// The parameter shadows the field scene. sceneInstalled is set so that closing the page
		// afterwards returns result 34.
		this.sendUiMessage(MSG_INSTALL_DONE);
		this.sendUiMessage(MSG_REFRESH);
		sceneInstalled = true;
	}

	/**
	 * 场景安装结束回调
	 */
	@Override
	public void onSceneDeleteFailed(SimpleScene task) {
		// Only asks the handler to refresh; sceneInstalled is left unchanged.
		this.sendUiMessage(MSG_REFRESH);
	}

	/**
	 * 捕捉返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Repeat count 0 means holding back fires this once; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 返回结果并关闭界面
			finishWithResult();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void finishWithResult() {
		// Without an install, no result is set, so the caller gets Android's default
		// RESULT_CANCELED.
		if (sceneInstalled) {
			setResult(34);
		}
		finish();
	}

	/**
	 * 显示准备下载状态
	 */
	private void showReadyLayout() {
		// Each of the three show methods leaves exactly one of the ready, downloading and
		// completed panels visible; INVISIBLE keeps the space each one takes up.
		readyLayout.setVisibility(View.VISIBLE);
		downloadingLayout.setVisibility(View.INVISIBLE);
		completedLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示下载中状态
	 */
	private void showDownloadingLayout() {
		downloadingLayout.setVisibility(View.VISIBLE);
		readyLayout.setVisibility(View.INVISIBLE);
		completedLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示下载进度
	 * 
	 * @param progress
	 */
	private void showProgress(int progress) {
		// 100 is treated as the install stage rather than drawn as a percentage; the downloading
		// panel is shown in both cases.
		if (progress == 100) {
			// 下载已经完成，开始安装
			showInstalling();
		} else {
			progressBar.setProgress(progress);
			statusText.setText(getResources().getString(
					2131297258));
			progressText.setText(progress + "%");
			pauseButton.setBackgroundDrawable(getResources().getDrawable(
					2130839176));
			pauseButton.setClickable(true);
			cancelButton.setClickable(true);
		}
		this.showDownloadingLayout();
	}

	/**
	 * 显示完成下载状态
	 */
	private void showCompletedLayout() {
		completedLayout.setVisibility(View.VISIBLE);
		readyLayout.setVisibility(View.INVISIBLE);
		downloadingLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 重置下载状态为准备状态
	 * 
	 */
	final void resetDownloadState() {
		// Unlike cancelDownload, this does not reset the bar or isPaused; it only restores the
		// state, the buttons and the ready panel.
		scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
		pauseButton.setClickable(true);
		cancelButton.setClickable(true);
		showReadyLayout();
	}

	/**
	 * 更新下载列表中任务下载进度
	 * 
	 * @param progress
	 *            下载进度
	 */
	final void updateProgress(int progress) {
		// Progress is saved on the working copy even while paused. For a running download, 0 draws
		// the bar with empty text, 55 shows "55%", and -1 skips drawing but still shows the
		// downloading panel.
		scene.downloadProgress = progress;
		if (!isPaused) {
			scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING;
			// 设置进度
			if (progress != -1 && progress > lastProgress) {
				progressBar.setProgress(progress);
				String progressText = "";
				if (progress > 0) {
					progressText = progress + "%";
				} else {
					progressText = "";
				}
				this.progressText.setText(progressText);
			}
			// 下载在进行
			showDownloadingLayout();
			// 100 replaces the percentage with the installing texts right after it is drawn.
			if (progress == 100) {
				// 下载已经完成，开始安装
				showInstalling();
			}
		}
	}

	/**
	 * 显示正在安装
	 */
	private void showInstalling() {
		statusText.setText(getResources().getString(2131297245));
		progressText.setText(getResources().getString(2131297253));
		// Pause and cancel stay disabled until showProgress, resetDownloadState or resetViews
		// enables them again.
		pauseButton.setClickable(false);
		cancelButton.setClickable(false);
	}

	/**
	 * 标记为暂停
	 */
	final void markPaused() {
		// Changes only the stored state: no view and not isPaused.
		scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
	}

	/**
	 * 下载完成收尾工作
	 * 
	 * @param sceneId
	 * @param localFilePath
	 * @param fileMD5
	 * @param verifyType
	 */
	final void onDownloadComplete(String sceneId, String localFilePath,
			String fileMD5, String verifyType) {
		// APT stores the file path, MD5 and verify type and records the install; APK resets the
		// model entry to ready; any other install type changes nothing. currentSceneId is taken
		// from the argument, not from scene.sceneId.
		if (scene.installType == SimpleScene.InstallType.APT) {
			scene.savePath = localFilePath;
			scene.fileMd5 = fileMD5;
			scene.verifyType = verifyType;
			scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
			sceneInstalled = true;
			currentSceneId = sceneId;
			pauseButton.setClickable(false);
			cancelButton.setClickable(false);
			showCompletedLayout();
		} else if (scene.installType == SimpleScene.InstallType.APK) {
			SimpleSceneDataModel.getInstance().resetScene(scene.sceneId);
			showReadyLayout();
		}
	}

	/**
	 * 获取场景ID
	 * 
	 * @param sceneId
	 * @return
	 */
	private String resolveSceneId(String sceneId) {
		// Returns whatever getResIdFromUrl derives from the argument.
		return SceneOperator.getInstance().getResIdFromUrl(sceneId);
	}

	/**
	 * 数据加载完毕
	 */
	final void onDataReady() {
		// The neighbours are looked up before the message is posted, so both pairs are set by the
		// time the handler binds the scene.
		loadAdjacentScenes();
		sendUiMessage(MSG_SCENE_READY);
	}

	/**
	 * 数据加载失败
	 */
	final void onLoadFailed() {
		// The error is only queued, so the handler sees it after finish() has been requested.
		sendUiMessage(MSG_NETWORK_ERROR);
		finishWithResult();
	}

	/**
	 * 解析场景详细信息
	 * 
	 * @param root
	 * @return 解析成功返回true,否则返回false
	 */
	boolean parseSceneDetail(JsonObject root) {
		// Expects a Result object with resName, resDesc and a preview array. Any exception, such
		// as a missing key, is caught and gives false, but fields assigned before the failure stay
		// changed. Previews are keyed 0..n-1 in order, so three URLs get keys 0, 1 and 2, which is
		// what openPreview reads.
		boolean succ = false;
		try {
			JsonObject resultResponseObj = root.getJsonObject("Result");
			SceneLog.logInfo(TAG, resultResponseObj.toString());
			String resName = resultResponseObj.getString("resName");
			String resDesc = resultResponseObj.getString("resDesc");
			scene.name = resName;
			scene.description = resDesc;

			// 场景预览
			JsonArrayWrapper previewArray = resultResponseObj.getJsonArray("preview");

			if (scene.previews != null) {
				scene.previews.clear();
			} else {
				scene.previews = new SparseArray<String>();
			}

			for (int i = 0; i < previewArray.length(); i++) {
				String previewUrl = previewArray.getString(i);
				scene.previews.append(i, previewUrl);
			}

			// Runs only after every preview was parsed, so a failed parse never reaches the model.
			syncSceneToModel();

			succ = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return succ;
	}

	/**
	 * 同步将当前场景数据保存到SimpleSceneDataModel
	 */
	private void syncSceneToModel() {
		// Copies the working copy onto the model's entry with the same ID; if there is no entry
		// nothing is copied. Clearing first keeps older previews from surviving past the new
		// count, and packageName is taken from the working copy as it stands.
		if (scene != null) {
			SimpleScene aScene = SimpleSceneDataModel.getInstance().findOnlineScene(scene.sceneId);
			if (aScene != null) {
				aScene.name = scene.name;
				aScene.description = scene.description;
				if (aScene.previews != null) {
					aScene.previews.clear();
				} else {
					aScene.previews = new SparseArray<String>();
				}
				for (int i = 0; i < scene.previews.size(); i++) {
					String previewUrl = (String) scene.previews.get(i);
					aScene.previews.append(i, previewUrl);
				}
				aScene.packageName = scene.packageName;
			}
		}
	}
}
