package com.nd.hilauncherdev.safecenter.stats;

import java.util.Locale;

/**
 * 流量显示: a byte count as B, K, M or G with one decimal above bytes.
 */
public class TrafficFormatter {

    public static String format(float bytes) {
        if (bytes < 1024) {
            return (int) bytes + "B";
        }
        String[] units = { "K", "M", "G" };
        float value = bytes / 1024;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
