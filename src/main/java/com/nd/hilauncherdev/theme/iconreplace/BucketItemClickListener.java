package com.nd.hilauncherdev.theme.iconreplace;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.myphone.myfile.adapter.CategoryItem;

/**
 * 文件夹点击: shows that folder's images in place of the folder grid.
 */
class BucketItemClickListener implements AdapterView.OnItemClickListener {

	final IconReplaceActivity activity;

	BucketItemClickListener(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CategoryItem bucket = (CategoryItem) activity.buckets.get(position);
		activity.currentBucket = bucket.name;
		activity.ensureImagesLoaded();
		activity.bucketGrid.setVisibility(View.GONE);
		activity.imageGrid.setVisibility(View.VISIBLE);
	}

}
