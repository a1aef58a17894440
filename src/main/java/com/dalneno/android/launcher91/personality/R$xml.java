/*
 * Holds two int constants, modules and services, sixteen apart.
 */
package com.dalneno.android.launcher91.personality;

public final class R$xml {
    public static final int modules = 2131099651;
    public static final int services = 2131099667;
}
