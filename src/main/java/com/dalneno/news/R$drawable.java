/*
 * Holds the integer id of the transparent drawable resource.
 */
package com.dalneno.news;

public final class R$drawable {
    public R$drawable() {}

    public static final int transparent = 0x7f02088b;
}
