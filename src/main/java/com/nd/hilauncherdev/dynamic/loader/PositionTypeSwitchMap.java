/*
 * Lookup table, indexed by WidgetPositionType ordinal, giving OFFLINE_TYPE 1, ONLINE_TYPE 2 and
 * ONLINE_WIFI_TYPE 3.
 */
package com.nd.hilauncherdev.dynamic.loader;

import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;

// Maps WidgetPositionType ordinals to switch case indices.
class PositionTypeSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not set below keeps 0.
     */
    static final int[] $SwitchMap$com$nd$hilauncherdev$widget$shop$util$WidgetPositionType = new int[WidgetPositionType.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            $SwitchMap$com$nd$hilauncherdev$widget$shop$util$WidgetPositionType[WidgetPositionType.OFFLINE_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nd$hilauncherdev$widget$shop$util$WidgetPositionType[WidgetPositionType.ONLINE_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nd$hilauncherdev$widget$shop$util$WidgetPositionType[WidgetPositionType.ONLINE_WIFI_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
