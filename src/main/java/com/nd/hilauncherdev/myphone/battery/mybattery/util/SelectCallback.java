package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import java.util.List;

/**
 * Single-select and brightness callers use the first argument; multi-select callers use the list.
 */
public interface SelectCallback {
    /**
     * when pick is confirmed
     *
     * @param selectedPattern single selected pattern
     * @param selectedPatterns multiple selected patterns
     */
    void onSelect(PatternItem selectedPattern, List selectedPatterns);
}
