package com.dalneno.base.android.mob;

public final class R {
}
