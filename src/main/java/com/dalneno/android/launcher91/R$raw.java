/*
 * Holds the resource ID of the single raw resource, allapps.
 */
package com.dalneno.android.launcher91;

public final class R$raw {
    public static final int allapps = 2131230720;
}
