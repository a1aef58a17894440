/*
 * Contract for scheduled reminders: execute does the work, and isSkipped reports whether a given
 * time should be passed over.
 */
package com.nd.hilauncherdev.schedule;

import android.content.Context;

public interface ReminderTask {
    void execute(Context context);

    boolean isSkipped(Context context, long now);
}
