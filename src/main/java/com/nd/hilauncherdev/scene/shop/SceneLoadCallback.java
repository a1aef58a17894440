package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneData;

/**
 * 本地主题加载回调
 */
public interface SceneLoadCallback {
	
    /**
     * 开始加载本地主题
     */
	public void onSceneLoadStart(SceneData scene);
	
	/**
	 * 本地主题加载失败
	 */
	public void onSceneLoadError(SceneData scene, SceneOperator.SceneOperationException e);
	
	/**
	 * 本地主题加载完毕
	 */
	public void onSceneLoaded(SceneData scene);

}
