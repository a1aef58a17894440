package com.nd.hilauncherdev.launcher;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

class LauncherAnimationEndListener implements b {
    int animType = 0;
    Launcher launcher;
    boolean flag;
    boolean started;
    boolean keepState;

    public LauncherAnimationEndListener(Launcher l, boolean f, int a,
                                        boolean k) {
        launcher = l;
        flag = f;
        animType = a;
        started = false;
        keepState = k;
    }

    @Override
    public void d(a animation) {
        started = true;
        switch (animType) {
            default:
                break;
        }
    }

    @Override
    public void c(a animation) {
        LauncherAnimationHelp.onAnimationEndEx(animType, launcher, flag);
    }

    @Override
    public void b(a animation) {
    }

    @Override
    public void a(a animation) {
    }
}
