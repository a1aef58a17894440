/*
 * Keeps a grid row's thumbnail and delete button so HoleAdapter can rebind recycled rows without
 * findViewById lookups.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.view.View;
import android.widget.ImageView;

//holder view
class ItemViewHolder {

	public ImageView thumbnail;

	public View deleteButton;

	final HoleAdapter adapter;

	ItemViewHolder(HoleAdapter adapter) {
		this.adapter = adapter;
	}
}
