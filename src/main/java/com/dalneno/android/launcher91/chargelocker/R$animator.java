/*
 * Holds one animator resource ID as a compile-time constant that javac inlines into callers.
 */
package com.dalneno.android.launcher91.chargelocker;

public final class R$animator
{

    public static final int design_appbar_state_list_animator = 2131034112;

    public R$animator()
    {
    }
}
