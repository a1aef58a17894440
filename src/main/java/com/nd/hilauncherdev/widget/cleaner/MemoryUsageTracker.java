/*
 * Tracks free memory between snapshots: each refresh reads total and free memory, derives the free
 * percentage and the change since the previous refresh, then keeps the current free value for the
 * next call.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

class MemoryUsageTracker {

    final CleanerForThirdLauncher launcher;

    private MemoryCleaner memoryInfo;
    private int total;
    private int free;
    private int freePercent;
    private int releasedPercent;
    private int lastFree;
    private int released;

    MemoryUsageTracker(CleanerForThirdLauncher launcher,
                       MemoryCleaner mem) {
        this.launcher = launcher;

        freePercent = 0;
        releasedPercent = 0;

        // A null cleaner is rejected here, before the refresh below would use it.
        if (mem == null) {
            throw new IllegalArgumentException();
        }

        this.memoryInfo = mem;

        refresh();
    }

    public int getReleased() {
        return released;
    }

    public int getFreePercent() {
        return freePercent;
    }

    public int getReleasedPercent() {
        return releasedPercent;
    }

    public void refresh() {
        total = memoryInfo.getTotalMemory();
        free = memoryInfo.getMemoryInfo(launcher.getContext())[0];
        // Float math keeps the fraction, e.g. 300 free of 1000 total gives 30.
        freePercent = (int) ((float) free * 100 / total);
        releasedPercent = -(int) ((float) lastFree * 100 / total);
        // Previous free minus current free, e.g. 200 then 350 gives -150; on the constructor's
        // call lastFree is still 0, so the first value is minus the free amount.
        released = lastFree - free;
        lastFree = free;
    }

    public void disable() {
        memoryInfo.clean(false);
    }

}
