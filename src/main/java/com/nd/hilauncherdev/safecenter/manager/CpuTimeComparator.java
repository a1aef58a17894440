/*
 * Sorts ProcessInfo entries by accumulated CPU time, largest first. With 800 and 300, compare
 * returns -1, so the 800 entry comes ahead; equal times return 0.
 */
package com.nd.hilauncherdev.safecenter.manager;

import java.util.Comparator;

class CpuTimeComparator implements Comparator {
    final AppSafetyManager owner;

    CpuTimeComparator(AppSafetyManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCpuTime((ProcessInfo) lhs, (ProcessInfo) rhs);
    }

    public int compareCpuTime(ProcessInfo lhs, ProcessInfo rhs) {
        return lhs.getCpuTime() < rhs.getCpuTime() ? 1
                : (lhs.getCpuTime() > rhs.getCpuTime() ? -1 : 0);
    }

}
