/*
 * A process-wide singleton that, on each launcher start, calls registered listeners according to
 * their type: every time, once a day, or once a day while a network connection is up. The last run
 * times for the daily types are read from stored app settings and written back there, so the
 * once-a-day limit holds across restarts.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LauncherStartNotifier {

    private List listeners;
    private static final long ONE_HOUR_MILLIS = 1000 * 60 * 60;
    private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;

    private static LauncherStartNotifier instance = new LauncherStartNotifier();

    private LauncherStartNotifier() {
        if (listeners == null) {
            listeners = new ArrayList();
        }
    }

    public static LauncherStartNotifier getInstance() {
        return instance;
    }

    public void notifyLauncherStart(Context context) {
        // An exception from the settings or from any listener stops the remaining listeners and
        // skips the timestamp writes. The exception is only printed.
        try {
            long lastDailyConditionalTime = AppConfigAccessor.get().getLastDailyConditionalTime();
            long lastDailyTime = AppConfigAccessor.get().getLastDailyTime();

            // When only a conditional time is stored, copying it in makes daily listeners wait a
            // day from the last conditional run instead of firing at once on a stored time of 0.
            if (lastDailyTime <= 0 && lastDailyConditionalTime > 0) {
                AppConfigAccessor.get().setLastDailyTime(lastDailyConditionalTime);
                lastDailyTime = lastDailyConditionalTime;
            }

            long currentTimeMillis = System.currentTimeMillis();
            boolean needUpdateConditionalTime = false;
            boolean needUpdateDailyTime = false;

            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LauncherStartListener listener = (LauncherStartListener) iterator
                        .next();
                if (listener != null) {
                    int type = listener.getType();
                    if (type == LauncherStartListener.TYPE_ALWAYS) {
                        listener.onLauncherStart(context);
                    } else if (type == LauncherStartListener.TYPE_DAILY_CONDITIONAL
                            && DeviceUtils.isConnected(context)) {
                        // Both checks compare against times read before the loop and stored only
                        // after it, so every listener of one type fires in the same call. For
                        // example, a last run 25 hours ago gives 90,000,000 ms, which is at least
                        // 86,400,000, so all of them fire. A conditional listener on a device that
                        // is offline is skipped and leaves its time unchanged.
                        if ((currentTimeMillis - lastDailyConditionalTime) >= ONE_DAY_MILLIS) {
                            listener.onLauncherStart(context);
                            needUpdateConditionalTime = true;
                        }
                    } else if (type == LauncherStartListener.TYPE_DAILY) {
                        if ((currentTimeMillis - lastDailyTime) >= ONE_DAY_MILLIS) {
                            listener.onLauncherStart(context);
                            needUpdateDailyTime = true;
                        }
                    }
                }
            }

            if (needUpdateConditionalTime) {
                AppConfigAccessor.get().setLastDailyConditionalTime(currentTimeMillis);
            }
            if (needUpdateDailyTime) {
                AppConfigAccessor.get().setLastDailyTime(currentTimeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(LauncherStartListener listener) {
        // Duplicates are rejected by equals, so adding the same listener twice still gives one
        // call per start.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LauncherStartListener listener) {
        listeners.remove(listener);
    }

}
