/*
 * Shares the result text through a chooser of apps that accept plain text, then closes the
 * activity.
 */
package com.nd.hilauncherdev.widget.baidu.zxing;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

/**
 * 分享按钮点击监听器
 */
class ShareTextListener implements View.OnClickListener {

    final CaptureResultActivity activity;
    final Resources resources;
    final String text;

    ShareTextListener(CaptureResultActivity activity, Resources resources, String text) {
        this.activity = activity;
        this.resources = resources;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Intent sharingIntent = new Intent(
                "android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        // The prefix resource is formatted with the result text as its argument.
        String sharingText = resources.getString(R.string.zxing_share_text_prefix, text);
        // The same text goes under the sms_body key, which messaging apps read, and under
        // EXTRA_TEXT for other apps.
        sharingIntent.putExtra("sms_body", sharingText);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.zxing_share_action));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
        activity.startActivity(Intent.createChooser(
                sharingIntent,
                resources.getString(R.string.dialog_share)));
        activity.finish();
    }
}
