/*
 * Holds the one animator resource ID; its type byte is 0x05.
 */
package com.dalneno.android.launcher91.weather;

public final class R$animator {
	public static final int design_appbar_state_list_animator = 0x7f050000;
}
