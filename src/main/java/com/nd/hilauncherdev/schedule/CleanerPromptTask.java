/*
 * Reminder task with two paths. When the launcher is not visible, it shows a cleaner notification
 * only if more than 30 minutes have passed since the last notification and the configured interval
 * has passed since the last bubble. When the launcher is visible, it shows the cleaner bubble on
 * the launcher instead. It never reports itself as skipped.
 */
package com.nd.hilauncherdev.schedule;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.PushNotifHelper;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.widget.cleaner.CleanerBubbleHelper;

import java.lang.ref.WeakReference;

public class CleanerPromptTask extends BaseReminderTask {

    @Override
    public void execute(Context context) {
        if (!LauncherPreferences.getInstance().isLauncherVisible()) {
            long lastPromptTime = LauncherPreferences.getInstance().getLastNotifShowTime();
            long now = System.currentTimeMillis();
            // Math.abs treats a stored time in the future the same as one in the past, so a
            // changed clock still measures the gap.
            if (Math.abs(now - lastPromptTime) > 1000 * 60 * 30) {//距离上次提醒时间间隔30分钟
                if (isDue()) {
                    PushNotifHelper.showCleanerNotification(context);
                }
            }
        } else {

            Launcher launcher = LauncherImageUtil.getLauncher();
            // If the launcher is null, no bubble is shown.
            if (launcher != null)
                CleanerBubbleHelper.showCleanerBubble(new WeakReference<>(launcher));
        }
    }

    private boolean isDue() {

        long lastShowTime = LauncherPreferences.getInstance().getCleanerWidgetBubbleShowTime();
        long now = System.currentTimeMillis();

        // The interval is in hours; for example, 4 gives 4*60*60*1000 = 14,400,000 ms.
        int hours = 1 * LauncherPreferences.getInstance().getCleanerInterval();//设定提醒间隔时间
        int intervalMillis = hours * 60 * 60 * 1000;
        return Math.abs(now - lastShowTime) > intervalMillis;
    }

    @Override
    public boolean isSkipped(Context context, long now) {
        return false;
    }
}
