/*
 * Animation listener that switches the edit view to the named editor when the animation starts;
 * repeat and end events do nothing.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.animation.Animation;

class AnimationStartListener implements Animation.AnimationListener {
    final LauncherEditView view;
    final String name;

    AnimationStartListener(LauncherEditView v, String n) {
        view = v;
        // The name is passed unchanged to switchEditor.
        name = n;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //切换编辑器
        view.switchEditor(name);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // unused
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // unused
    }
}
