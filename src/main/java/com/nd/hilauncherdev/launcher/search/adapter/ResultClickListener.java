/*
 * Handles a tap on a search result row: for items carrying app info it logs an analytics event,
 * returns the app's component and priority to the calling activity as an OK result, then finishes
 * that activity.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

class ResultClickListener implements View.OnClickListener {
    final SearchItem item;
    final GroupedResultAdapter owner;

    ResultClickListener(GroupedResultAdapter paramGroupedResultAdapter, SearchItem paramSearchItem) {
        this.owner = paramGroupedResultAdapter;
        this.item = paramSearchItem;
        return;
    }

    public void onClick(View paramView) {
        Intent localIntent;
        // Taps on items with no launcherInfo do nothing.
        if (this.item.launcherInfo != null) {
            HiAnalytics.submitEvent(this.owner.context, 61700202, "4");
            // The intent that started owner.activity is reused as the result, keeping its extras;
            // a new one is made only when it is null.
            localIntent = this.owner.activity.getIntent();
            if (localIntent == null) {
                localIntent = new Intent();
            }
            String localObject = this.item.getIntent().getComponent().flattenToString();
            localIntent.putExtra("ComponentName", localObject);
            int n = this.item.priority;
            localIntent.putExtra("itemType", n);
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            Activity localActivity = (Activity) this.owner.context;
            localActivity.setResult(Activity.RESULT_OK, localIntent);
            localActivity.finish();
        }
        return;
    }
}
