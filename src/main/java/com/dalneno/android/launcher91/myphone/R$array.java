/*
 * Holds array resource IDs; javac inlines these values into callers at compile time.
 */
package com.dalneno.android.launcher91.myphone;

public final class R$array {
        public static final int location_exclude_list = 0x7f0a002a;
        public static final int pid_interstitial = 0x7f0a002b;
    }
