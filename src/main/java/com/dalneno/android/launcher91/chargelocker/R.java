package com.dalneno.android.launcher91.chargelocker;

public final class R
{

    public R()
    {
    }

}
