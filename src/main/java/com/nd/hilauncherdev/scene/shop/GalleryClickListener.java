/*
 * Gallery item click handler that opens the preview of the activity's current scene, passing the
 * clicked position on unchanged to openPreview.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

class GalleryClickListener implements AdapterView.OnItemClickListener {
	
	final SceneShopDetailActivity activity;
	
	GalleryClickListener(SceneShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openPreview(activity.scene, position);
	}

}
