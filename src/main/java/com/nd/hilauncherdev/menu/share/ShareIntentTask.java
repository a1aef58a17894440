/*
 * Opens the system share chooser for the prepared picture; postShareIntent posts it to the UI
 * thread.
 */
package com.nd.hilauncherdev.menu.share;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.nd.hilauncherdev.datastore.VarietyDataStore;

class ShareIntentTask implements Runnable {
    final LauncherShareActivity activity;
    final Resources resources;
    final String text;

    ShareIntentTask(LauncherShareActivity launchershareactivity, Resources resources1, String s) {
        activity = launchershareactivity;
        resources = resources1;
        text = s;
    }

    @Override
    public void run() {
        // Does nothing once the dialog is gone, for example after onPause dismissed it.
        if (!activity.progressDialog.isShowing())
            return;
        activity.progressDialog.dismiss();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // sms_body always carries the default share string, while EXTRA_TEXT carries the passed
        // text, which may come from OtherAnalytics. The stream is a file URI built from
        // shareFilePath.
        intent.putExtra("sms_body", resources.getString(2131296785, activity.getString(2131297903), VarietyDataStore.SHARE_LINK));
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("android.intent.extra.SUBJECT", String.format(resources.getString(2131297362), new Object[]{resources.getString(2131297903)}));
        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + activity.shareFilePath));
        activity.startActivity(Intent.createChooser(intent, resources.getString(2131297363)));
    }
}
