/*
 * Integer ids of the modules and services XML resources.
 */
package com.dalneno.news;

public final class R$xml {
    public R$xml() {}

    public static final int modules = 0x7f060003;
    public static final int services = 0x7f060013;
}
