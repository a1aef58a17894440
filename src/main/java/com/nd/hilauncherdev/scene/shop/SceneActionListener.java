package com.nd.hilauncherdev.scene.shop;

/**
 * 主题动作监听器
 */
public interface SceneActionListener {
	
	/**
	 * 开始删除主题
	 */
	public void onSceneDeleteStart(SimpleScene scene);
	
	/**
	 * 删除完毕
	 */
	public void onSceneDeleted(SimpleScene scene);
	
	/**
     * 删除失败
     */
	public void onSceneDeleteFailed(SimpleScene scene);
	
	/**
     * 取消删除
     */
    public void onSceneCancelled(SimpleScene scene);

}
