/*
 * Holds one compile-time int constant, copied into every class that references it.
 */
package com.dalneno.android.launcher91.personality;

public final class R$animator {
   public static final int design_appbar_state_list_animator = 2131034112;
}
