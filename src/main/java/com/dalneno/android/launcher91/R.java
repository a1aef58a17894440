package com.dalneno.android.launcher91;

/**
 * Wrapper class for the resources.
 */
public final class R {}
