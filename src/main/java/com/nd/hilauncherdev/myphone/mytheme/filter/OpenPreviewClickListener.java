/*
 * Opens OnlineFilterPreviewActivity for one list cell, passing type 4, the activity's whole
 * listResult and the cell's flat index, from which the preview picks its starting item; itemIds is
 * passed as listItemIDs.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class OpenPreviewClickListener implements View.OnClickListener {
    final FilterWallPaperActivity activity;
    final int index;
    final ArrayList itemIds;

    OpenPreviewClickListener(FilterWallPaperActivity filterwallpaperactivity, int i, ArrayList arraylist) {
        super();
        activity = filterwallpaperactivity;
        index = i;
        itemIds = arraylist;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.context, OnlineFilterPreviewActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("listResult", activity.listResult);
        intent.putExtra("currentImageIndex", index);
        intent.putExtra("listItemIDs", itemIds);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a preview is already in the task, the activities above
        // it are closed rather than left stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.context.startActivity(intent);
    }
}
