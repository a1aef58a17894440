package com.dalneno.android.launcher91.myphone;

public final class R {
}
