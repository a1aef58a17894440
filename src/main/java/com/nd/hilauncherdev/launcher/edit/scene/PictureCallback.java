/*
 * Callback that receives the file paths of a finished scene's pictures.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

//制作完场景后回调,通知更新preview及列表數據
interface PictureCallback {

	public void onPicturesLoaded(String... picturePaths);
}
