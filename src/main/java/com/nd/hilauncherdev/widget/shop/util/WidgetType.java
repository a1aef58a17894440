package com.nd.hilauncherdev.widget.shop.util;

import com.nd.hilauncherdev.datamodel.AppContext;

/**
 * Where a dynamic plugin belongs: a launcher widget or a "my phone" tool; each keeps its files in
 * its own folder and is stored and sent as its int value.
 */
public enum WidgetType {
    LAUNCHER_TYPE(1, AppContext.WIDGET_PLUGIN_DIR),
    MYPHONE_TYPE(2, AppContext.PLUGIN_DIR);

    private final int value;
    private final String baseDir;

    WidgetType(int value, String baseDir) {
        this.value = value;
        this.baseDir = baseDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public static int getIntValue(WidgetType type) {
        return type.value;
    }

    public static WidgetType getEnumValue(int value) {
        for (WidgetType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
