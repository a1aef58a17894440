/*
 * Ends a MaterialTextView effect when its fade-out animator finishes. It clears animating so
 * dispatchDraw stops painting circles, redraws once, then notifies the MaterialEffectsListener if
 * one is set.
 */
package com.nd.hilauncherdev.kitset.commonview;

class MaterialFadeOutEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter{

    final MaterialTextView owner;

    MaterialFadeOutEndListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

        owner.animating = false;

        owner.log("all animation stoped");

        owner.invalidate();

        if(owner.clickListener != null){
            owner.clickListener.onMaterialEffectsEnd();
        }
    }
}
