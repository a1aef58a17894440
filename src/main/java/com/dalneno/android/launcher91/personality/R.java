package com.dalneno.android.launcher91.personality;

public final class R {
}
