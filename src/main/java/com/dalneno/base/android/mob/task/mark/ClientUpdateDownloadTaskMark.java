/*
 * Marks a client update download; it only wraps the base toString in its own label.
 */
package com.dalneno.base.android.mob.task.mark;

public class ClientUpdateDownloadTaskMark extends ATaskMark {
    private static final String TAG = "ClientUpdateDownloadTaskMark";

    @Override
    public String toString() {
        return "ClientUpdateDownloadTaskMark [toString()=" + super.toString()
                + "]";
    }
}
