package com.nd.hilauncherdev.safecenter.stats;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取正在运行的应用的网络流量
 */
public class MemoryInfoLoader {

    private static MemoryInfoLoader instance;

    private final ActivityManager activityManager;

    private MemoryInfoLoader(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static synchronized MemoryInfoLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryInfoLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 包名 -> ProcessMemoryInfo with the traffic of the package's uid; a uid the system keeps no
     * count for gives 0.
     */
    public Map getProcessInfoMap() {
        Map map = new HashMap();
        List processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return map;
        }
        for (int i = 0; i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo) processes.get(i);
            long rx = TrafficStats.getUidRxBytes(process.uid);
            long tx = TrafficStats.getUidTxBytes(process.uid);
            ProcessMemoryInfo info = new ProcessMemoryInfo();
            info.traffic = Math.max(0, rx) + Math.max(0, tx);
            for (int j = 0; process.pkgList != null && j < process.pkgList.length; j++) {
                map.put(process.pkgList[j], info);
            }
        }
        return map;
    }
}
