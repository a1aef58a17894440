package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;

/**
 * Opens a compose screen addressed to the row's description, using ACTION_SENDTO with an smsto:
 * URI. The analytics event is sent before the activity starts.
 */
class SmsClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    final SearchItem item;

    SmsClickListener(SearchResultAdapter outerCls, SearchItem item) {
        this.adapter = outerCls;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HiAnalytics.submitEvent(adapter.context, 61700202, "4");
        Intent smsIntent = new Intent();
        smsIntent.setAction(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + item.getDescription()));
        adapter.context.startActivity(smsIntent);
    }
}
