package com.nd.hilauncherdev.safecenter.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取正在运行的应用进程的内存占用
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
     * 包名 -> ProcessMemoryInfo；一个包的多个进程的占用相加
     */
    public Map getMemoryInfoMap() {
        Map map = new HashMap();
        List processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return map;
        }
        int[] pids = new int[processes.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = ((ActivityManager.RunningAppProcessInfo) processes.get(i)).pid;
        }
        Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(pids);
        int maxMb = activityManager.getMemoryClass();
        for (int i = 0; i < pids.length && i < infos.length; i++) {
            String[] packages = ((ActivityManager.RunningAppProcessInfo) processes.get(i)).pkgList;
            for (int j = 0; packages != null && j < packages.length; j++) {
                ProcessMemoryInfo info = (ProcessMemoryInfo) map.get(packages[j]);
                if (info == null) {
                    info = new ProcessMemoryInfo(maxMb);
                    map.put(packages[j], info);
                }
                info.addUsedKb(infos[i].getTotalPss());
            }
        }
        return map;
    }
}
