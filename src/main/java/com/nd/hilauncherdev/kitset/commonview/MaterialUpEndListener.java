/*
 * When the up animator ends, starts the owner's fade-out and, if shake is set, its scale pulse;
 * both do nothing while a new press is active.
 */
package com.nd.hilauncherdev.kitset.commonview;

class MaterialUpEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final MaterialTextView owner;

    MaterialUpEndListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        owner.startFadeOutAnimation();
        // 开启抖动时播放缩放动画
        if(owner.shake) {
            owner.playScaleAnimation();
        }
    }
}
