/*
 * Returns the tapped app result to the activity that opened this search. It copies the item's
 * component and priority into the activity's intent, sets that intent as RESULT_OK and finishes.
 * Items without launcherInfo are ignored. adapter.context must be an Activity, because it is cast
 * to one.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class PickResultClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchItem item;

    PickResultClickListener(SearchResultAdapter outerCls, SearchItem item) {
        this.adapter = outerCls;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.launcherInfo != null) {
            AppslistActivity.postExitEvent();
            HiAnalytics.submitEvent(adapter.context, 61700202, "4");
            // Reuses the activity's own launching intent, so any extras it already carried are
            // returned along with the new ones.
            Intent intent = adapter.activity.getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            // Flattened to a single string, which ComponentName.unflattenFromString can turn back
            // into a component.
            intent.putExtra("ComponentName", item.getIntent().getComponent().flattenToString());
            intent.putExtra("itemType", item.priority);
            ((Activity) adapter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) adapter.context).finish();
        }
    }
}
