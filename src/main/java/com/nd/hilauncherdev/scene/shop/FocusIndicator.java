package com.nd.hilauncherdev.scene.shop;

/**
 * 导航图标
 */
interface FocusIndicator {
	
	/**
	 * 根据当前索引使得相对的导航图标获取焦点
	 */
	void setFocus(int index);

}
