/*
 * Mutable record for one scene shown in the local or online lists. It holds ids, display text,
 * download progress and state, install type, and preview and thumbnail references. String fields
 * default to "" rather than null, except packageName.
 */
package com.nd.hilauncherdev.scene.shop;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class SimpleScene {

	public SimpleScene() {
	}
	
	public SimpleScene(String sceneId, String name) {
		this.sceneId = sceneId;
		this.name = name;
	}

	public String sceneId = "";
	public String sceneAuthor = "";
	public String name = "";
	public String thumbnailUrl = "";
	public String version = "";
	public String description = "";
	public String previewUrl = "";
	public int downloadIndex = -1;
	public SceneType sceneType = SceneType.LOCAL;
	public long fileSize = 0;
	public String downloadUrl = "";
	public String savePath = "";
	public String category = "";
	public String themeId = "";
	public String resId = "";
	public boolean downloaded = false;
	public int downloadProgress = 0;
	public OnlineSceneDownloader.SceneDownloadTaskState downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
	public boolean hasPreview = false;
	public String errorMessage = "";
	public InstallType installType = InstallType.APT;
	/**
	 * APK scenes build their preview names from PREVIEW_NAME_FORMAT, while APT scenes read
	 * previews, as showScenePreview does.
	 */
	public static enum InstallType {
		APT, APK
	}
	/**
	 * Keyed by int. showScenePreview reads keys 0 to size-1.
	 */
	public SparseArray previews;

	public WeakReference thumbnailRef;
	public WeakReference previewRefs[];
	public String packageName;
	public String enName = "";
	/**
	 * True for the scene in use; SimpleSceneDataModel.updateSelection sets it.
	 */
	public boolean selected = false;
	public boolean isBuiltIn = false;
	public String fileMd5 = "";
	public String verifyType = "";

	public static enum SceneType {
		LOCAL, ONLINE, MANAGER
	}

	public static String THUMBNAIL_DIR = "thumbnail";
	/**
	 * With PREVIEW_COUNT 3, formatting k from 0 to 2 gives "preview0", "preview1" and "preview2".
	 */
	public static String PREVIEW_NAME_FORMAT = "preview%1$d";
	public static int PREVIEW_COUNT = 3;

	/**
	 * Puts the three download fields back to their initial values: READY state, zero progress, not
	 * downloaded.
	 */
	public void resetDownloadState() {
		downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
		downloadProgress = 0;
		downloaded = false;
	}

	@Override
	public String toString() {
		return "sceneId : " + sceneId + ", name : " + name + ", type : " + sceneType
			+ ", state : " + downloadState + ", downloaded-->" + downloaded + ", downloadProgress : "
			+ downloadProgress;
	}
}
