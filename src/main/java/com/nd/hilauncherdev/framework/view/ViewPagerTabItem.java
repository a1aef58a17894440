/*
 * Holds one ViewPagerTab tab's title, icon and drawing coordinates, which TabRenameItemListener
 * updates on rename.
 */
package com.nd.hilauncherdev.framework.view;

import android.graphics.drawable.Drawable;

/** 盛放了tab的文字、图表、坐标位置 */
class ViewPagerTabItem {
	
	final ViewPagerTab owner;

	/** tab标题 */
	String title;
	/** tab图表 */
	Drawable icon;
	/** tab标题X坐标 */
	float textX;
	/** tab标题Y坐标 */
	float textY;
	/** tab文字中心/2点X坐标*/
	float centerX;
	/**top值 */
	float top;

	ViewPagerTabItem(ViewPagerTab owner){
		this.owner = owner;
	}
}
