/*
 * Lazily created singleton that holds the three reminder tasks and runs them in a fixed order each
 * time runAll is called: daily, then periodic, then cleaner.
 */
package com.nd.hilauncherdev.schedule;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskScheduler {

    private static TaskScheduler instance;

    private List tasks;

    private TaskScheduler() {
        tasks = new ArrayList();
        tasks.add(new DailyPromptTask());
        tasks.add(new PeriodicPromptTask());
        tasks.add(new CleanerPromptTask());
    }

    public static TaskScheduler getInstance() {
        // The instance is created on the first call; later calls return the same instance and task
        // list.
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    public void runAll(Context context) {
        for (Iterator it = tasks.iterator(); it.hasNext(); ) {
            ReminderTask reminderTask = (ReminderTask) it.next();
            // execute is called without checking isSkipped first; each task decides for itself
            // inside execute.
            reminderTask.execute(context);
        }
    }
}
