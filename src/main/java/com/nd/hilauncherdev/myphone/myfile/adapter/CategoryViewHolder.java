package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one folder row, kept as the row's tag.
 */
class CategoryViewHolder {
	public ImageView thumbnail, badge;
	public TextView title;
	final CategoryPhotoAdapter adapter;

	CategoryViewHolder(CategoryPhotoAdapter adapter) {
		this.adapter = adapter;
	}
}
