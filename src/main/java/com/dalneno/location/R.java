package com.dalneno.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int location_exclude_list = 0x7f0a002a;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b006b;
        public static final int activity_vertical_margin = 0x7f0b00ab;
    }

    public static final class id {
    }

    public static final class layout {
        public static final int activity_main = 0x7f030022;
    }

    public static final class string {
        public static final int action_settings = 0x7f090663;
        public static final int app_name = 0x7f09066b;
        public static final int hello_world = 0x7f09067f;
    }
}
