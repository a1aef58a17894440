/*
 * Data holder for one tab: Folder8ViewPageTab's layout fills in its label, widths and positions,
 * and then reads them back for drawing and hit-testing.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

import android.graphics.drawable.Drawable;

class TabItem {

	final Folder8ViewPageTab owner;
	Drawable icon;
	String name;
	float textWidth;
	float extraWidth;
	float textX;
	float tabWidth;
	float left;
	float baselineY;
	float centerX;

	TabItem(Folder8ViewPageTab tabView) {
		owner = tabView;
	}
}
