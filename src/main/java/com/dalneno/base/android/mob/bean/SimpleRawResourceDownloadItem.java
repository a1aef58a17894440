/*
 * Holds one download's progress as plain mutable fields: a state code from the ITEM_ constants,
 * starting at ITEM_NEW, plus a total size and a downloaded size, with no checks in any setter.
 */
package com.dalneno.base.android.mob.bean;

public class SimpleRawResourceDownloadItem {
    public static final int ITEM_NEW = 0;
    public static final int ITEM_DOWNLOADING = 1;
    public static final int ITEM_STOP = 2;
    public static final int ITEM_DOWNLOADED = 3;

    private int state = ITEM_NEW;
    private int fileTotalSize;
    private int dSize;

    public int getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(int fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public int getdSize() {
        return dSize;
    }

    public void setdSize(int dSize) {
        this.dSize = dSize;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
