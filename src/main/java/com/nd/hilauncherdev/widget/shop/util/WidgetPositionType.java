package com.nd.hilauncherdev.widget.shop.util;

/**
 * Where a plugin's file comes from: shipped in the assets, online, or fetched over wifi; sent as
 * its int value.
 */
public enum WidgetPositionType {
    OFFLINE_TYPE(1),
    ONLINE_TYPE(2),
    ONLINE_WIFI_TYPE(3);

    private final int value;

    WidgetPositionType(int value) {
        this.value = value;
    }

    public static int getIntValue(WidgetPositionType type) {
        return type.value;
    }

    public static WidgetPositionType getEnumValue(int value) {
        for (WidgetPositionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
