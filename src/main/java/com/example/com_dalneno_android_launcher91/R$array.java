/*
 * Maps one array resource name to its generated integer resource ID.
 */
package com.example.com_dalneno_android_launcher91;

public final class R$array {
    public static final int pid_interstitial=0x7f0a002b;
}
