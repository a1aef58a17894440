/*
 * Maps two XML resource names to integer IDs, outside the layout range.
 */
package com.dalneno.android.launcher91.myphone;

public final class R$xml {
    public static final int modules = 2131099651;
    public static final int services = 2131099667;
}
