package com.nd.hilauncherdev.kitset.commonview;

class MaterialFadeOutEndListener extends com.nineoldandroids.a.d{

    final MaterialTextView owner;

    MaterialFadeOutEndListener(MaterialTextView owner) {
        this.owner = owner;
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {

        // Clearing animating stops dispatchDraw from painting the effect. The invalidate removes
        // the last frame before the listener is called.
        owner.animating = false;

        owner.log("all animation stoped");

        owner.invalidate();

        if(owner.clickListener != null){
            owner.clickListener.onMaterialEffectsEnd();
        }
    }
}
