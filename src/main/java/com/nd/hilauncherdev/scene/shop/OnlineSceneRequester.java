/*
 * Pages through the online scene list. requestScenes stores the page and size in this shared
 * instance and submits an OnlineSceneRequestTask, which reads them back through buildRequestUrl
 * and passes the parsed JSON to fillOnlineAdapter, which adds each item to the model, tells the
 * listener, advances the page and broadcasts whether the last page was reached.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

public class OnlineSceneRequester {

	public static final String TAG = "OnlineSceneRequester";
	public static final int FIRST_PAGE = 1;
	public static final int PAGE_SIZE = 9;
	public static OnlineSceneRequester instance;
	/**
	 * Read only when the task runs, so a newer requestScenes call made before then changes the
	 * page an earlier task fetches.
	 */
	private int page = FIRST_PAGE;
	private int pageSize = PAGE_SIZE;

	private OnlineSceneRequester() {
	}

	public static OnlineSceneRequester getInstance() {
		if (instance == null) {
			instance = new OnlineSceneRequester();
		}
		return instance;
	}

	public synchronized void nextPage() {
		page++;
	}

	/*
	 * 请求联网Scene数据
	 */
	public void requestScenes(OnlineSceneListener listener, int page,
			int pageSize) {

		this.page = page;
		this.pageSize = pageSize;
		ThreadUtil2.submit(new OnlineSceneRequestTask(this, listener));
	}

	public void requestPage(OnlineSceneListener listener, int page) {
		requestScenes(listener, page, PAGE_SIZE);
	}

	final String buildRequestUrl() {
		return SceneOperator.getInstance().buildSceneListUrl(page, pageSize);
	}

	void fillOnlineAdapter(JsonObject json, OnlineSceneListener listener) {
		try {
			JsonObject result = json.getJsonObject("Result");
			boolean atLastPage = result.getBoolean("atLastPage");
			String imgPrefix = result.getString("imgPrefix");
			JsonArrayWrapper jsonScenes = result.getJsonArray("items");

			for (int i = 0; i < jsonScenes.length(); i++) {
				JsonObject jsonScene = jsonScenes.getJsonObject(i);
				String identifier = jsonScene.getString("identifier");
				String resId = jsonScene.getString("resId");
				String resName = jsonScene.getString("resName");
				String sceneThumbUrl = jsonScene.getString("thumb");
				// A thumb that does not start with http: is treated as relative and prefixed with
				// imgPrefix from the same result.
				if (!sceneThumbUrl.startsWith("http:")) {
					sceneThumbUrl = imgPrefix
							+ jsonScene.getString("thumb");
				}

				int kind = jsonScene.getInt("type");
				String packName = jsonScene.getString("packName");
				SimpleScene.InstallType instType = SimpleScene.InstallType.APT;
				// A type of 1 marks an APK scene, which also gets the apk_ identifier prefix; any
				// other value stays APT with the raw identifier.
				if (kind == 1) {
					instType = SimpleScene.InstallType.APK;
				}
				if (instType == SimpleScene.InstallType.APK) {
					identifier = "apk_" + identifier;
				}
				SimpleSceneDataModel.getInstance().addOnlineScene(identifier,
						resId, resName, sceneThumbUrl, instType,
						packName);
				listener.onSceneAdded(identifier);
			}
			// Advances only after every item was added, e.g. page 1 becomes 2, though the next
			// requestScenes overwrites it with its argument.
			this.nextPage();
			SceneOperator.getInstance()
					.sendReachLastPageBroadcast(atLastPage);
		} catch (Exception e) {
			SceneLog.logError(TAG,
					"OnlineSceneRequester fillOnlineAdapter error-->", e);
		}

	}

}
