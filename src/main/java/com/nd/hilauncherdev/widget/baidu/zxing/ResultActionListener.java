/*
 * Runs the action that CaptureResultActivity chose for the result type this listener was built
 * with, then closes that activity, except on paths that hand the closing to other code.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.widget.baidu.SearchUrlHelper;

/**
 * 结果操作按钮点击监听器
 */
class ResultActionListener implements View.OnClickListener {

    final CaptureResultActivity activity;
    final int resultType;
    final String content;

    ResultActionListener(CaptureResultActivity captureResultActivity, int resultType, String content) {
        this.activity = captureResultActivity;
        this.resultType = resultType;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        // vCards (type 1) need no network, so only the other types show the no-network toast and
        // keep the screen open.
        if (!DeviceUtils.isNetworkAvailable(activity)
                && resultType != 1) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.noNetworkTip), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Type 0 repeats the URL checks from onCreate in the same order, so a scan left alone
            // there for lack of a network is handled here once one is up.
            if (resultType == 0) {
                String url = activity.extractUrl(content);
                if (url == null) {
                    return;
                }

                if (activity.canOpenInHiMarket(url)) {
                    activity.openInHiMarket(url);
                    activity.finish();
                    return;
                }

                if (activity.is91Url(url)) {
                    // Returns without finishing: with openAfterFetch true, the market-app path or
                    // the probe finishes the activity.
                    activity.openDownload(url, true);
                    return;
                }

                activity.openUri(url);

            } else if (resultType == 1) {
                Intent contactIntent = VCardParser.buildContactIntent(content);
                activity.startActivity(contactIntent);
            } else {
                // Plain text is turned into a search URL and opened like a link.
                String tmpUri = SearchUrlHelper.buildSearchUrl(content, 0);
                activity.openUri(tmpUri);

            }
            activity.finish();
        }
    }
}
