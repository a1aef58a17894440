package com.dalneno.android.launcher91;

/**
 * Wrapper class for the resources.
 */
public final class R$animator {
    /**
     * Type byte 0x05 marks animator ids, kept apart from the 0x04 anim ids.
     */
    public static final int design_appbar_state_list_animator = 0x7f050000;

}
