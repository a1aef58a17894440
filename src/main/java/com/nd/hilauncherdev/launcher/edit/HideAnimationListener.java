package com.nd.hilauncherdev.launcher.edit;

import android.view.View;
import android.view.animation.Animation;

/**
 * 编辑器滑出动画结束后隐藏编辑器并通知桌面
 */
class HideAnimationListener implements Animation.AnimationListener {
    final LauncherEditView view;

    HideAnimationListener(LauncherEditView v) {
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        view.mLauncher.onEditViewHidden();
    }
}
