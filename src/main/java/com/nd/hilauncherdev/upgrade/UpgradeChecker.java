/*
 * Runs an update check that the user can see. checkUpdate posts a progress dialog and runs
 * CheckNetworkRunnable through NetworkAccess. That runnable calls performCheck, which fetches the
 * version info and then posts either a notification plus the update screen, or a failure toast.
 * All UI work is posted to the caller's handler. The static progressDialog is shared with the
 * runnables that show and dismiss it.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.commonview.LoadingDialog;
import com.nd.hilauncherdev.webconnect.NetworkAccess;

/**
 * An helper for check if there's any new version server side.
 */
public class UpgradeChecker {
    /**
     * Set by ShowProgressRunnable and cleared by ShowToastRunnable and LaunchUpdateRunnable. While
     * it is showing, a check is taken to be in progress.
     */
    static LoadingDialog progressDialog;

    public static void checkUpdate(Context context, Handler progressUpdateHandler, boolean checkError) {
        // A call made while the dialog is showing does nothing.
        if (null == progressDialog || !progressDialog.isShowing()) {
            progressUpdateHandler.post(new ShowProgressRunnable(context));

            NetworkAccess.Result result = NetworkAccess.getInstance().execute(
                    new CheckNetworkRunnable(context, checkError, progressUpdateHandler));
            // A NetworkAccess result other than SUCCEED posts the generic error tip, but only when
            // checkError is set.
            if (checkError && (result.code != NetworkAccess.Result.Code.SUCCEED)) {
                showMessage(context, progressUpdateHandler, context.getString(R.string.application_update_error_tip));
            }
        }
    }

    static void performCheck(Context context, Handler progressUpdateHandler, boolean checkError) {
        try {
            VersionInfo versionInfo = UpgradeRequest.fetchVersionInfo(context);

            // null covers both a failed request and a server answer with nothing newer to offer,
            // since either way a null VersionInfo comes back.
            if (versionInfo == null) {
                showMessage(context, progressUpdateHandler, context
                        .getString(R.string.application_update_fail));
                return;
            }

            boolean hasNewOther = !TextUtils.isEmpty(versionInfo.newIdentifier);

            // A recommended other app takes priority in the text. For example, code 0 with
            // newIdentifier set still shows the recommendation.
            if (versionInfo.code == UpgradeRequest.CODE_NORMAL || hasNewOther) {
                String showText = "";
                if (hasNewOther) {
                    showText = String.format(
                            context.getResources().getString(R.string.update_other_found), context.getResources().getString(R.string.app_name), versionInfo.newAppName);
                } else {
                    showText = String.format(context
                            .getResources()
                            .getString(R.string.application_update_self_version_tip),
                            context.getResources().getString(R.string.app_name), "" + versionInfo.versionName);
                }
                progressUpdateHandler.post(new ShowMessageRunnable(context, showText));

                // Show the dialog to prompt for update.
                scheduleUpdateDialog(context, progressUpdateHandler, versionInfo);

            } else if (versionInfo.code == UpgradeRequest.CODE_NONE
                    || versionInfo.code == UpgradeRequest.CODE_UNKNOWN) {
                // Codes other than those three, with no other app named, post nothing.
                showMessage(context, progressUpdateHandler, context.getString(R.string.application_update_fail));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is shown only when checkError is set.
            if (checkError) {
                showMessage(context, progressUpdateHandler, context.getString(2131296711));
            }
        }
    }

    private static void scheduleUpdateDialog(Context context, Handler handler, VersionInfo versionInfo) {
        // LaunchUpdateRunnable runs on the same handler 400 ms after the notification is posted.
        handler.postDelayed(new LaunchUpdateRunnable(versionInfo, context), 400);
    }

    static void showMessage(Context context, Handler messageToast, String message) {
        if (null == context || null == messageToast)
            return;
        // A null context or handler drops the message. The toast is built with the application
        // context.
        Context appContext = context.getApplicationContext();
        messageToast.post(new ShowToastRunnable(appContext, message));
    }

}
