/*
 * Keeps the activity's focus indicator in step with the gallery. Each selected position goes
 * straight to setFocus, and losing the selection changes nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {
	
	final SceneShopDetailActivity activity;
	
	GallerySelectListener(SceneShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		activity.indicator.setFocus(pos);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}

}
