/*
 * Holds the start, icon and end coordinates, title, icon and measured text width of one tab for
 * MyPhoneViewPagerTab; it has no logic of its own.
 */
package com.nd.hilauncherdev.framework.view;

import android.graphics.drawable.Drawable;

class TabItemData {

	final MyPhoneViewPagerTab owner;
	
	float startX;
	
	float startY;
	
	float iconX;
	
	float iconY;
	
	String title;
	
	Drawable icon;
	
	float endX;
	
	float endY;
	
	float textWidth;
	
	TabItemData(MyPhoneViewPagerTab owner){
		this.owner = owner;
	}
}
