/*
 * Ordinal-to-case table for sort policies: LOCAL gives 1, ONLINE gives 2 and any other policy
 * stays 0. A NoSuchFieldError for a missing constant leaves its slot at 0.
 */
package com.nd.hilauncherdev.scene.shop;

/**
 * 排序策略switch所用的序号映射
 */
class SortPolicySwitchMap {
    static final int[] map = new int[SceneSorter.SortPolicy.values().length];

    static {
        try {
            map[SceneSorter.SortPolicy.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[SceneSorter.SortPolicy.ONLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
