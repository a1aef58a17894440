package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * 主题操作回调
 */
public interface SceneCallback {
	
	/**
	 * 操作开始
	 */
	void onSceneFetchStart(SimpleScene scene);
	
	/**
	 * 操作成功结束
	 */
	void onSceneFetchEnd(SimpleScene scene);
	
	/**
	 * 操作过程出错
	 */
	void onSceneError(SimpleScene scene, SceneStateEnum errorState);
	
	/**
     * 操作取消
     */
    void onSceneCancelled(SimpleScene scene);

}
