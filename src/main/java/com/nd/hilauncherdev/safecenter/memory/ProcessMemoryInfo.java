package com.nd.hilauncherdev.safecenter.memory;

/**
 * 一个应用的进程内存占用，上限为系统给每个应用的内存
 */
public class ProcessMemoryInfo {

    private int usedKb;
    private final int maxMb;

    ProcessMemoryInfo(int maxMb) {
        this.maxMb = maxMb;
    }

    void addUsedKb(int kb) {
        usedKb += kb;
    }

    public String getUsedMemory() {
        return usedKb / 1024 + "M";
    }

    public String getMaxMemory() {
        return maxMb + "M";
    }

    public float getUsageRatio() {
        return maxMb == 0 ? 0.0f : usedKb / 1024f / maxMb;
    }
}
