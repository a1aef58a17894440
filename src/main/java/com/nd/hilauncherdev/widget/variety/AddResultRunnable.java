/*
 * Runs on the UI thread after a background save: it puts the new template at the head of the
 * activity's list and refreshes the adapter with that list.
 */
package com.nd.hilauncherdev.widget.variety;

class AddResultRunnable implements Runnable {
    final VarietyBitmapTask task;
    final VarietyTemplate result;

    AddResultRunnable(final VarietyBitmapTask task, final VarietyTemplate result) {
        super();
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.activity.templateList.add(0, result);
        task.activity.adapter.setItems(task.activity.templateList);
    }
}
