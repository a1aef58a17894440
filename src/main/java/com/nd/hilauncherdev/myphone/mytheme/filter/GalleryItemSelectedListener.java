/*
 * Keeps the activity in step with the gallery selection. The selected position picks the current
 * filter item, then the header title is refreshed and the buttons are recomputed for that item.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final OnlineFilterPreviewActivity activity;

	GalleryItemSelectedListener(OnlineFilterPreviewActivity activityParam){
		activity = activityParam;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the end of the item list are ignored, so the previous item stays current.
		if (position < activity.items.size()) {
			activity.currentItem = (FilterItem) activity.items.get(position);
			activity.headerView.setTitle(activity.getTitleText());

			activity.updateButtonState();
		}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }

}
