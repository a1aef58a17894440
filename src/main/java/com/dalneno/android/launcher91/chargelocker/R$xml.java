/*
 * Holds XML resource IDs, both sharing the 0x7f06 prefix.
 */
package com.dalneno.android.launcher91.chargelocker;

public final class R$xml {
    public static final int modules = 0x7f060003;
    public static final int services = 0x7f060013;
}
