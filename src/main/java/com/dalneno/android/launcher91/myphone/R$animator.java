/*
 * Holds one animator resource ID; the 0x7f05 prefix marks its resource type.
 */
package com.dalneno.android.launcher91.myphone;

public final class R$animator {
        public static final int design_appbar_state_list_animator = 0x7f050000;
    }
