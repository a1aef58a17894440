package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

final class BlurViewRemoveListener implements b {

    final DragLayer layer;

    BlurViewRemoveListener(DragLayer layer) {
        super();
        this.layer = layer;
    }

    @Override
    public void a(a arg0) {
    }

    @Override
    public void b(a arg0) {
    }

    @Override
    public void c(a arg0) {
        layer.removeView(LauncherAnimationHelp.mBlurView2);
        LauncherAnimationHelp.mBlurView2 = null;
    }

    @Override
    public void d(a arg0) {
    }
}
