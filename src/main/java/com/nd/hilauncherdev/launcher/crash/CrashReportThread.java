/*
 * Runs the crash handling off the crashing thread. It writes the crash log, prepares a Looper so
 * dialogs can be shown here, then classifies the crash by searching its stack-trace text. Known
 * patterns are counted as analytics events and then end the process, only log, or show a dialog. A
 * trace naming a widget package removes that widget, and a matching ExceptionConfig rule picks the
 * action by its type. Any other crash goes through crash-loop detection to the recover dialog, and
 * Looper.loop keeps the thread serving the dialog's listeners.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.os.Looper;
import android.util.Log;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.ExpPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;

class CrashReportThread extends Thread
{

    @Override
    public void run()
    {
        try
        {
            // The log is written before anything else, so it exists even if a later branch exits
            // the process.
            owner.saveCrashLog(throwable);
            Looper.prepare();
            String message = owner.getStackTrace(throwable);

            // Branches are tried in order and the first substring match wins. A trace holding both
            // OutOfMemoryError and View not attached is treated as out of memory.
            if (message.contains(CrashHandler.DOWNGRADE_MESSAGE) || message.contains("Can't downgrade database")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "db");
                String downgradeMessage = owner.context.getString(2131296658);
                owner.showRestartDialog(downgradeMessage, throwable);
            } else if (message.contains("OutOfMemoryError")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "oom");
                Log.e(CrashHandler.LOG_TAG, message);
                owner.exitProcess(1);
            } else if (message.contains("View not attached")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "vna");
            } else if (message.contains("Cannot draw recycled")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "dra");
                Log.e(CrashHandler.LOG_TAG, message);
                owner.exitProcess(1);
            } else if (message.contains("token null is not valid")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "tok");
            } else if (message.contains("NotFoundException: Resource ID #0x0")) {
                HiAnalytics.submitEvent(owner.context, 61709901, "id");
                Log.e(CrashHandler.LOG_TAG, message);
                owner.exitProcess(1);
            } else if (message.contains("java.lang.AbstractMethodError") && message.contains("android.app.IWallpaperManagerCallback$Stub")) {
                Log.e(CrashHandler.LOG_TAG, message);
            } else {
                // An empty result means no widget package was found in the trace.
                String widgetPackage = owner.findWidgetPackage(message);
                if (!StringUtils.isEmpty(widgetPackage)) {
                    HiAnalytics.submitEvent(owner.context, 61709901, "wid");
                    owner.saveCrashToDatabase(throwable, owner.findWidgetPackage(message));
                } else {
                    CrashAction crashaction = ExceptionConfig.getInstance().findMatch(owner.context, message);
                    // null means no configured rule matched the trace.
                    if (crashaction != null) {
                        HiAnalytics.submitEvent(owner.context, 61709901,
                        		"net" + crashaction.type);
                        // Type 0 exits, 1 shows the rule's content in a report dialog, and 2 only
                        // logs. Any other type is counted but otherwise ignored.
                        switch (crashaction.type) {
                            case 0:
                                Log.e(CrashHandler.LOG_TAG, message);
                                owner.exitProcess(1);
                                break;
                            case 1:
                                owner.showReportDialog(crashaction.title, throwable, 1);
                                Log.e(CrashHandler.LOG_TAG, message);
                                break;
                            case 2:
                                Log.e(CrashHandler.LOG_TAG, message);
                                break;
                        }
                    } else {
                        // For an unmatched crash this flags ExpPreferences for an update, then
                        // shows the recover dialog unless checkCrashLoop has already shown the
                        // clear-data dialog.
                        new ExpPreferences(owner.context).setNeedUpdate(true);
                        HiAnalytics.submitEvent(owner.context, 61709901, "oth");
                        if (!owner.checkCrashLoop()) {
                            owner.showRecoverDialog(throwable);
                        }
                    }
                }
            }
            // Blocks here processing events, so the listeners of the dialog just shown run on this
            // thread.
            Looper.loop();
        }
        catch (Throwable throwable)
        {
            // Any failure during the handling, including from the dialogs, is only printed.
            throwable.printStackTrace();
        }
    }

    CrashReportThread(CrashHandler crashhandler, Throwable throwable1)
    {
        owner = crashhandler;
        this.throwable = throwable1;
    }

    final CrashHandler owner;
    final Throwable throwable;
}
