package com.dalneno.android.launcher91.weather;

public final class R {
}
