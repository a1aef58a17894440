package com.dalneno.http;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b006b;
        public static final int activity_vertical_margin = 0x7f0b00ab;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030022;
    }

    public static final class string {
        public static final int app_name = 0x7f09066b;
    }
}
