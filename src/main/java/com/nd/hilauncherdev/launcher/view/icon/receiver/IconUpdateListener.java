package com.nd.hilauncherdev.launcher.view.icon.receiver;

/**
 * Callbacks an icon view implements so that its owner can push config, text, hint, mask and redraw
 * changes to it.
 */
public interface IconUpdateListener {

	
	/**
	 * 更新IconView配置文件
	 */
	void udpateIconConfig() ;
	
	/**
	 * 更新textView 文字
	 */
	void updateText() ;
	
	/**
	 * 更新桌面hint 配置
	 * @param hintConfig
	 */
	void updateHintConfig(int hintConfig) ;
	
	/**
	 * 更新新图标蒙版
	 */
	void updateNewMaskConfig() ;
	
	/**
	 * 更新绘制
	 */
	void updateDraw() ;
	
	/**
	 * 更新ui
	 */
	void refreshUI() ;
}
