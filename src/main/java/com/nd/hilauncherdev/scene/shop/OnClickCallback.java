package com.nd.hilauncherdev.scene.shop;

/**
 * 预览容器的单击回调
 */
interface OnClickCallback {

	/**
	 * 单击预览容器
	 */
	void onClick();

}
