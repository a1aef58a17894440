package com.nd.hilauncherdev.safecenter.stats;

/**
 * 一个应用的网络流量: bytes received and sent by its uid since boot.
 */
public class ProcessMemoryInfo {

    public float traffic;
}
