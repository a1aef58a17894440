/*
 * Estimates each non-system package's share of CPU time among all non-system packages. It lists
 * processes through ShellExecutor and keeps those whose package PackageManager knows and that lack
 * FLAG_SYSTEM. For each kept process it adds the user and system ticks from its /proc stat file to
 * its package's total. It then turns every package total into a percentage string of the grand
 * total. The process entries are the util.model ProcessInfo type, not the manager package's.
 */
package com.nd.hilauncherdev.safecenter.manager.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.myphone.util.ShellExecutor;
import com.nd.hilauncherdev.safecenter.util.model.ProcessInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述：A calculator for CPU usage by package.
 * 
 * 
 */
public class CpuUsageCalculator {

    public static Map getCpuUsageByPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        /* list running processes */
        ShellExecutor mShellExecutor = new ShellExecutor();
        List procs = mShellExecutor.listProcesses();
        PackageInfo pi = null;
        ProcessInfo proc = null;
        String stat = null;
        String pkgName = null;
        String[] st;
        long processCpuSum = 0;
        long processCpuTime = 0;
        Map statMap = new HashMap();
        Map pMap = new HashMap();
        for (int i = 0; i < procs.size(); i++) {
            proc = (ProcessInfo) procs.get(i);
            pkgName = proc.getPackageName();
            try {
                pi = pm.getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e1) {
                // Processes whose package name is unknown are left out of both the per-package
                // totals and the grand total.
                continue;
            }
            /* exclude system application */
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                stat = mShellExecutor.readFile("/proc/" + proc.getPid() + "/stat");
                if (stat != null && !"".equals(stat)) {
                    st = stat.split(" ");
                    // Zero-based fields 13 and 14 of /proc/<pid>/stat are utime and stime, in
                    // clock ticks.
                    processCpuTime = Long.parseLong(st[13]) + Long.parseLong(st[14]);
                }

                else {
                    // An unreadable or empty stat file counts as 0 ticks, but the package still
                    // gets an entry.
                    processCpuTime = 0;
                }
                processCpuSum += processCpuTime;
                Long prevCpuTime = (Long) statMap.get(pi.packageName);
                // Several processes of one package add up under the package name.
                statMap.put(pi.packageName, prevCpuTime == null ? processCpuTime : prevCpuTime + processCpuTime);
            }
        }

        Iterator it = statMap.entrySet().iterator();
        Map.Entry entry = null;
        PackageInfo p = null;
        long cpuTime = 0l;
        // Example: totals of 30 and 90 ticks give a sum of 120, so the packages map to "25.00" and
        // "75.00". With a zero sum every package maps to "0.00".
        while (it.hasNext()) {
            entry = (Map.Entry) it.next();
            pkgName = (String) entry.getKey();
            cpuTime = (Long) entry.getValue();

            /* save the pkgName and it's process cpu usage */
            pMap.put(
                    pkgName,
                    String.format("%02.2f", processCpuSum == 0 ? 0d : ((double) (cpuTime * 100) / processCpuSum)));
        }
        return pMap;
    }

}
